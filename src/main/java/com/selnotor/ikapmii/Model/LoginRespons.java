/*
 * A login answer: a status text plus the matching accounts as LoginModel entries.
 */
package com.selnotor.ikapmii.Model;

import java.util.List;

public class LoginRespons {

    private String status;
    private List<LoginModel> data;

    public String getStatus() {
        return status;
    }

    public List<LoginModel> getData() {
        return data;
    }
}
