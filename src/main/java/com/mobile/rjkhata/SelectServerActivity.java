/*
 * Menu screen that binds its tiles with ButterKnife and sends each clicked tile to another
 * activity: either a native screen, or webMainActivity with a fixed URL in the "data" extra. When
 * created, it also starts an immediate Play update check and loads a banner into the ad container.
 * A cancelled or failed update flow triggers the check again. Both the back button and the
 * toolbar's navigation lead to the thank-you screen in a fresh task.
 */
package com.mobile.rjkhata;

import app.main.BannerAdLoader;
import app.main.PrefStore;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile.rjkhata.map.Main3Activity;
import com.mobile.rjkhata.second.Main2Activity;

public class SelectServerActivity extends AppCompatActivity {

    //bid
    @BindView(R.id.ll_bid)
    LinearLayout llWeb;

    @BindView(R.id.ll_map)
    LinearLayout llMap;

    @BindView(R.id.ll_app)
    LinearLayout llApp;

    @BindView(R.id.ll_market)
    LinearLayout llMarket;

    @BindView(R.id.ll_custom)
    LinearLayout llRegistration;

    //market
    @BindView(R.id.ll_bazar)
    LinearLayout llStamp;

    @BindView(R.id.ll_area)
    LinearLayout llArea;


    //marriage
    @BindView(R.id.ll_marriage)
    LinearLayout llLoan;

    //death
    @BindView(R.id.ll_death)
    LinearLayout llCustom;

    //birth
    @BindView(R.id.ll_birth)
    LinearLayout llQureka;

    @BindView(R.id.ll_calander)
    LinearLayout llCalander;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.adView)
    LinearLayout adView;
    @BindView(R.id.print)
    ImageView print;

    /**
     * Request code that ties the update flow's result to the check in onActivityResult.
     */
    public int updateRequestCode = 91;
    PrefStore sessionStore;
    Context context;
    int selectedMode = 0;

    /**
     * Starts the flow only when an update is available and may be installed immediately; otherwise
     * nothing happens, and a send failure is only printed.
     */
    private void launchUpdateFlow(AppUpdateManager aum, AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                aum.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public void exitApp(){
        openThankYouScreen();
    }

    public void openThankYouScreen(){
        Intent intent = new Intent(this, thankYouActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so back cannot return to
        // this menu.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        startActivity(intent);
    }


    public void checkForUpdate() {
        // Reads the context field, which onCreate sets before it first calls this method; an
        // earlier call would pass null.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        // Only success is handled, so a failed info query shows no update prompt.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> launchUpdateFlow(appUpdateManager, appUpdateInfo));
    }

    public void openSavedScreen(){
        Intent intent = new Intent(this, savedActivity.class);
        // The extra is the String "false", not a boolean.
        intent.putExtra("show_ad","false");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result, such as the user cancelling, starts the check again, so an immediate
        // update keeps being offered while one is available.
        if (requestCode == updateRequestCode){
            if (resultCode != RESULT_OK){
                checkForUpdate();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back never just finishes this screen; it always opens the thank-you screen.
        exitApp();
    }

    /**
     * Ten ids are listed here; ll_market is absent here and from the switch, so that tile has no
     * click action.
     */
    @OnClick({R.id.ll_map, R.id.ll_marriage, R.id.ll_death,R.id.ll_birth, R.id.ll_bazar,R.id.ll_calander,R.id.ll_bid,R.id.ll_app,R.id.ll_area,R.id.ll_custom})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.ll_map:
                intent = new Intent(this, Main3Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_marriage:
                intent = new Intent(this, LoanActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_birth:
                intent = new Intent(this, webMainActivity.class);
                // url is declared in this case, but it shares the switch's scope, so the later web
                // cases reassign it.
                String url = "https://bhunaksha.rajasthan.gov.in/Viewmap/";
                intent.putExtra("data",url);
                startActivity(intent);
                break;
            case R.id.ll_calander:
                intent = new Intent(this, CalanderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_death:
                selectedMode = 1;
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_bid:
                intent = new Intent(this, webMainActivity.class);
                url = "https://apnakhata.rajasthan.gov.in/Owner_wise/VillSelAll3.aspx";
                intent.putExtra("data",url);
                startActivity(intent);
                break;
            case R.id.ll_custom:
                intent = new Intent(this, webMainActivity.class);
                url = "https://epanjiyan.rajasthan.gov.in/";
                intent.putExtra("data",url);
                startActivity(intent);
                break;

            case R.id.ll_app:
                intent = new Intent(this, Main2Activity.class);
                startActivity(intent);
                break;

            case R.id.ll_area:
                intent = new Intent(this, AreaActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_server);
        // Must follow setContentView; the @BindView fields stay null until this call fills them.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Assigned before checkForUpdate and the banner loader, which both read it.
        context = this;
        sessionStore = new PrefStore(this);
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSavedScreen();
            }
        });
        checkForUpdate();
        final BannerAdLoader bannerAdLoader = new BannerAdLoader(context, adView);
        bannerAdLoader.loadBanner();
    }
}
