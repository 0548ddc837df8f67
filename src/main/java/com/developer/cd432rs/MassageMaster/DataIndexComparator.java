/*
 * Raw Comparator that sorts DownloadDataObj items by their index in ascending numeric order.
 * compare casts both arguments, so any other element type throws ClassCastException.
 */
package com.developer.cd432rs.MassageMaster;

import java.util.Comparator;

import sqlite.DownloadDataObj;

class DataIndexComparator implements Comparator{
    final AcupointActivity activity;

    DataIndexComparator(AcupointActivity acupointActivity){
        super();
        activity = acupointActivity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareIndex((DownloadDataObj) o1, (DownloadDataObj) o2);
    }
    public int compareIndex(DownloadDataObj data1, DownloadDataObj data2) {
        // Integer.valueOf parses each index string, so "2" sorts before "10", unlike plain string
        // order. An index that is not a number throws NumberFormatException.
        return Integer.valueOf(data1.getIndex()).compareTo(Integer.valueOf(data2.getIndex()));
    }
}
