package com.alnerio.idstagent.component.activity;

import android.support.v7.app.AppCompatActivity;

/** Placeholder until the screen is written. */
public class ForgetPwdActivity extends AppCompatActivity {
}
