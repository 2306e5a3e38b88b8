/*
 * Declares an abstract AppCompatActivity subclass that adds no members.
 */
package com.mobile.rjkhata;

import androidx.appcompat.app.AppCompatActivity;

public abstract class webMainActivity2 extends AppCompatActivity {

}
