/*
 * Holds the member array of a list or search answer, which MainActivity hands to the list adapter.
 */
package com.selnotor.ikapmii.Model;

import java.util.List;

public class DataRespons {

    private List<DataModel> data;

    public List<DataModel> getData() {
        return data;
    }
}
