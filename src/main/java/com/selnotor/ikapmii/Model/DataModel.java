/*
 * A member record of string fields: the server fills it in list and search answers, and the app
 * reads it through getters.
 */
package com.selnotor.ikapmii.Model;

public class DataModel {

    private String idAnggota;
    private String nama;
    private String komisariat;
    private String kampus;
    private String foto;
    private String email;
    private String noTlp;
    private String alamat;
    private String mapaba;
    private String pkd;
    private String pkl;

    public String getIdAnggota() {
        return idAnggota;
    }

    public String getNama() {
        return nama;
    }

    /**
     * setNama and setKomisariat are the only setters because MainActivity fills a new instance as
     * the search request body, leaving every other field unset.
     */
    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getKomisariat() {
        return komisariat;
    }

    public void setKomisariat(String komisariat) {
        this.komisariat = komisariat;
    }

    public String getKampus() {
        return kampus;
    }

    public String getFoto() {
        return foto;
    }

    public String getEmail() {
        return email;
    }

    public String getNoTlp() {
        return noTlp;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getMapaba() {
        return mapaba;
    }

    public String getPkd() {
        return pkd;
    }

    public String getPkl() {
        return pkl;
    }
}
