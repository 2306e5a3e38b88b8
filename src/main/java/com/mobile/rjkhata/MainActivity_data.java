/*
 * Abstract activity base that only declares the district, tahsil and village fragment callback
 * interfaces for subclasses to implement.
 */
package com.mobile.rjkhata;

import androidx.appcompat.app.AppCompatActivity;

public abstract class MainActivity_data extends AppCompatActivity implements districtFragment.DistrictSelectedListener,
        tahsilFragment.CategorySelectListener, villageFragment.VillageCallbacks {
}
