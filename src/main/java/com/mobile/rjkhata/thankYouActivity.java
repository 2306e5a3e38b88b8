package com.mobile.rjkhata;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Shown when the user leaves the home screen: exit closes the app, share sends the app's store
 * link as text, and the rating row opens the app's store page.
 */
public class thankYouActivity extends AppCompatActivity {

    Button btnExit;
    LinearLayout linearLayout2;
    RatingBar rateBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        switch (view.getId()) {
            case R.id.btn_exit:
                finishAffinity();
                break;
            case R.id.btn_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, storeLink);
                startActivity(Intent.createChooser(share, getString(R.string.share_app)));
                break;
            case R.id.linearLayout2:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
                break;
        }
    }
}
