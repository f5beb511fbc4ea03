/*
 * Used both as the login request, with username and password set, and as an account entry of a
 * login answer, whose nama and komisariat are read.
 */
package com.selnotor.ikapmii.Model;

public class LoginModel {

    private String username;
    private String password;
    private String nama;
    private String komisariat;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Password has a setter but no getter, so it only goes out in a request.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getNama() {
        return nama;
    }

    public String getKomisariat() {
        return komisariat;
    }

    public void setKomisariat(String komisariat) {
        this.komisariat = komisariat;
    }
}
