/*
 * Displays the activity_tv_support layout and adds no behaviour of its own.
 */
package best.albanian.television.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import best.albanian.television.R;

public class TVSupportActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_support);
    }
}
