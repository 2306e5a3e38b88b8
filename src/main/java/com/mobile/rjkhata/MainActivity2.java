/*
 * Abstract activity base that only declares the three fragment callback interfaces and leaves
 * their methods to subclasses.
 */
package com.mobile.rjkhata;

import androidx.appcompat.app.AppCompatActivity;

public abstract class MainActivity2 extends AppCompatActivity
		implements districtFragment.DistrictSelectedListener, tahsilFragment.CategorySelectListener, villageFragment.VillageCallbacks {



}
