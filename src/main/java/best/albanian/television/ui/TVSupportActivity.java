package best.albanian.television.ui;

import android.os.Bundle;

import b.b.a.m;

import best.albanian.television.R;

public class TVSupportActivity extends m {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_support);
    }
}
