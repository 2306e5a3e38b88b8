/*
 * Shows the splash layout in portrait, then after 800 ms starts SelectServerActivity with a slide
 * animation and finishes itself. On the first run, detected by the "move" preference not being
 * "yes", it first sets that preference. It then moves each saved entry's PDF from the public
 * Documents/<app name> folder into the app's internal files directory, where savedActivity looks
 * for them. The move runs on the main thread before the delayed start is posted, and every branch
 * ends in the same delayed navigation.
 */
package com.mobile.rjkhata;

import app.main.LedgerDbHelper;
import app.main.PrefStore;
import app.main.SavedEntry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class splashActivity extends AppCompatActivity {

    Context context;
     PrefStore prefs;
     LedgerDbHelper dbHelper;
     ArrayList<SavedEntry> savedRecords=new ArrayList<>();

     /**
      * Copies inputPath + inputFile into outputPath under the same name, 1024 bytes at a time, and
      * deletes the source only after the copy has been flushed and closed. Both paths are joined
      * by plain concatenation, so each must end with a separator, and the callers pass paths
      * ending in "/". Any exception is logged under the tag "tag" and leaves the source file in
      * place.
      */
     private void moveFile(String inputPath, String inputFile, String outputPath) {

         InputStream in = null;
         OutputStream out = null;
         try {

             //create output directory if it doesn't exist
             File dir = new File(outputPath);
             // mkdirs also creates any missing parent folders of the output path.
             if (!dir.exists()) {
                 dir.mkdirs();
             }


             in = new FileInputStream(inputPath + inputFile);
             out = new FileOutputStream(outputPath + inputFile);

             byte[] buffer = new byte[1024];
             int read;
             while ((read = in.read(buffer)) != -1) {
                 out.write(buffer, 0, read);
             }
             in.close();

             // write the output file (You have now copied the file)
             out.flush();
             out.close();

             // delete the original file
             new File(inputPath + inputFile).delete();
         } catch (FileNotFoundException fnfe1) {
             Log.e("tag", fnfe1.getMessage());
         } catch (Exception e) {
             Log.e("tag", e.getMessage());
         } finally {
             // Closes what the failed copy left open; closing again after success does nothing.
             try {
                 if (in != null) in.close();
                 if (out != null) out.close();
             } catch (IOException ignored) {
             }
         }
     }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);

        context= splashActivity.this;

        prefs = new PrefStore(this);
        dbHelper = new LedgerDbHelper(context);

        prefs = new PrefStore(context);

        // Entries are read up front because their names decide which PDFs are moved.
        savedRecords=dbHelper.getAllEntries();


        // Once "move" is "yes", the move is skipped on every later launch, whatever its outcome
        // was.
        if (prefs.getString("move").equalsIgnoreCase("yes")) {
            new Handler().postDelayed(new Runnable() {

                @Override

                public void run() {
                    Intent i = new Intent(splashActivity.this, SelectServerActivity.class);
                    startActivity(i);
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }, 800);
        }

        else{

            // The flag is stored before any file is moved, so a launch cut off midway does not
            // retry the move later.
            prefs.putString("move","yes");

                // Move saved PDFs from the public Documents folder into app storage
                if (savedRecords.size()>0) {

                    for (int i = 0; i < savedRecords.size(); i++) {

                        // Only entries whose PDF still exists in the public folder are moved; the
                        // others are skipped without notice.
                        File targetLocation = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOCUMENTS).
                                toString() + "/" +getResources().getString(R.string.app_name)+"/", savedRecords.get(i).getName() + ".pdf");
                        if (targetLocation.exists()) {
                            moveFile(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOCUMENTS).
                                    toString() + "/"+getResources().getString(R.string.app_name)+"/", savedRecords.get(i).getName() + ".pdf", getApplicationContext().getFilesDir().getPath() + "/");


                        }
                    }
                    new Handler().postDelayed(new Runnable() {

                        @Override

                        public void run() {
                            // This method will be executed once the timer is over
                            Intent i = new Intent(splashActivity.this, SelectServerActivity.class);
                            startActivity(i);

                            // close this activity
                            finish();
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                    }, 800);
                }
                else {
                    new Handler().postDelayed(new Runnable() {

                        @Override

                        public void run() {
                            // This method will be executed once the timer is over
                            Intent i = new Intent(splashActivity.this, SelectServerActivity.class);
                            startActivity(i);

                            // close this activity
                            finish();
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                    }, 800);

                }

        }

    }
}
