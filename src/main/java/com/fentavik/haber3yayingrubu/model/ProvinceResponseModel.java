/*
 * Gson target of getProvinceList; provinceArrayList stays null when the JSON lacks it.
 */
package com.fentavik.haber3yayingrubu.model;

import java.util.ArrayList;

public class ProvinceResponseModel {
    private ArrayList<Province> provinceArrayList;

    public ArrayList<Province> getProvinceArrayList() {
        return provinceArrayList;
    }
}
