/*
 * Robolectric tests that drive the login, main and detail screens against a local ApiServer
 * started once for the class. The JVM proxy properties send the app's HTTP calls to that server.
 * await polls a condition while idling the main looper, so Retrofit callbacks get to run. The
 * shared "data" preferences carry the login state between the screens. loggedIn seeds that state
 * before MainActivity opens, and the member-list helpers wait for a fragment's adapter before
 * reading names.
 */
package com.selnotor.ikapmii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.selnotor.ikapmii.Activity.DetailAnggotaActivity;
import com.selnotor.ikapmii.Activity.LoginActivity;
import com.selnotor.ikapmii.Activity.MainActivity;
import com.selnotor.ikapmii.Model.DataModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back from getAddress for the
        // proxy setting.
        server = ApiServer.start(0);
        // These properties apply to plain-HTTP requests made by the JVM for the rest of the run;
        // aFailedCall... changes the port and restores it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /** Lets the calls to the stand-in finish and their callbacks run on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds, before the final assertion fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Idling runs the callbacks posted to the main looper, so the condition can change
            // between rounds.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The same preferences file, "data", that the activities read and write.
     */
    private static SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    private static MainActivity loggedIn() {
        // Seeds what a successful login stores. apply updates the in-memory values at once, so the
        // activity created next already sees them.
        data().edit().putString("komisariat", "Komisariat Sunan Ampel").putString("id_kom", "1").putInt("Login", 1).apply();
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static ListView list(MainActivity main, int fragment) throws InterruptedException {
        // The cast assumes the fragment's root view is a ListView.
        ListView list = (ListView) main.getSupportFragmentManager().findFragmentById(fragment).getView();
        // The adapter appears only after the fragment's asynchronous member request has answered.
        await(() -> list.getAdapter() != null);
        return list;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are DataModel entries, and only their names are compared.
            names.add(((DataModel) list.getAdapter().getItem(i)).getNama());
        }
        return names;
    }

    private static String text(DetailAnggotaActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void logInStoresTheAccountAndOpensMainOnlyForAGoodPassword() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText("ahmad");
        ((EditText) login.findViewById(R.id.password)).setText("sunan12");
        // The first password is wrong, so the answer has status "failed" and must neither start an
        // activity nor store Login.
        login.findViewById(R.id.btnLogin).performClick();
        await(() -> "failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The default of 0 shows that nothing was stored.
        assertEquals(0, data().getInt("Login", 0));

        ((EditText) login.findViewById(R.id.password)).setText("sunan123");
        login.findViewById(R.id.btnLogin).performClick();
        // Waiting on the next started activity covers the asynchronous second login.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ahmad", data().getString("nama", null));
        assertEquals("Komisariat Sunan Ampel", data().getString("komisariat", null));
        assertEquals("1", data().getString("id_kom", null));
        assertEquals(1, data().getInt("Login", 0));
        assertTrue(login.isFinishing());
        // The dialog shown during the login must be dismissed once the answer arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aStoredLoginOpensMainAtOnce() {
        // With Login already 1, LoginActivity forwards to MainActivity and finishes during setup,
        // with no request.
        data().edit().putInt("Login", 1).apply();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activeMembersAreTheVerifiedOnesOfTheStoredKomisariat() throws Exception {
        // Expected names, in the server's array order, are the three verified members of the
        // seeded komisariat.
        assertEquals(Arrays.asList("Muhammad Rizki", "Nur Aini", "Fajar Rizal"), names(list(loggedIn(), R.id.anggota)));
    }

    @Test
    public void anErrorStatusLeavesBothListsEmpty() throws Exception {
        // Only Login is stored, with no id_kom. The server answers a list request without
        // komisariat with 404, and the test waits until both fragments have logged before checking
        // that neither list got an adapter.
        data().edit().putInt("Login", 1).apply();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        await(() -> !ShadowLog.getLogsForTag("AnggotaFragment").isEmpty() && !ShadowLog.getLogsForTag("VerifikasiFragment").isEmpty());
        assertNull(((ListView) main.findViewById(R.id.anggota)).getAdapter());
        assertNull(((ListView) main.findViewById(R.id.verifikasi)).getAdapter());
    }

    @Test
    public void membersToVerifyAreTheUnverifiedOnesOfTheStoredKomisariat() throws Exception {
        assertEquals(Arrays.asList("Dewi Lestari"), names(list(loggedIn(), R.id.verifikasi)));
    }

    @Test
    public void aFailedCallOnLoginOrForMembersToVerifyShowsAToast() throws Exception {
        // Port 1 points the proxy at a port where nothing is expected to listen, so calls fail and
        // reach onFailure. finally restores the real port for the other tests.
        System.setProperty("http.proxyPort", "1");
        try {
            // Clicking with the fields left empty still gives exactly one toast and closes the
            // dialog.
            Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.btnLogin).performClick();
            await(() -> ShadowToast.shownToastCount() == 1);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            loggedIn();
            // Opening MainActivity must add exactly one more toast, which the test name ties to
            // the list of members to verify.
            await(() -> ShadowToast.shownToastCount() == 2);
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
    }

    @Test
    public void aTapOnAMemberShowsItsDetailsAndUpGoesBack() throws Exception {
        MainActivity main = loggedIn();
        // Position 1 is the second member of the unfiltered list, Nur Aini.
        list(main, R.id.anggota).performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The detail screen is built from the captured intent, so it shows only what MainActivity
        // put in the extras.
        DetailAnggotaActivity detail = Robolectric.buildActivity(DetailAnggotaActivity.class, intent).setup().get();
        assertEquals("Nur Aini", text(detail, R.id.nama_anggota));
        assertEquals("Komisariat Sunan Ampel", text(detail, R.id.komisariat_anggota));
        assertEquals("2016", text(detail, R.id.mapaba));
        assertEquals("2017", text(detail, R.id.pkd));
        assertEquals("-", text(detail, R.id.pkl));
        // clickMenuItem returns true only when the activity handles the Up item.
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), detail.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void searchLeavesTheMatchingMembersAndATapOpensOne() throws Exception {
        MainActivity main = loggedIn();
        ListView list = list(main, R.id.anggota);
        ((SearchView) main.findViewById(R.id.cari)).setQuery("RIZ", false);
        // Waits for setFilter to shrink the list from three rows to two.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("Muhammad Rizki", "Fajar Rizal"), names(list));
        // Position 1 of the filtered list is Fajar Rizal, so the tap must use the filtered rows
        // rather than the original ones.
        list.performItemClick(null, 1, 1);
        assertEquals("Fajar Rizal", shadowOf(main).getNextStartedActivity().getStringExtra("nama"));
    }
}
