/*
 * Splash screen that shows a bundled HTML page and rebuilds the local image table from the app's
 * assets. onCreate loads the page, wires the confirm button and starts DataLoadTask. The task
 * shows a dialog the user cannot cancel, parses massage.json against the files in the myimages
 * asset folder into datas in the background, then clears and refills ImageTable on the UI thread,
 * logs every row, and posts DismissDialogRunnable three seconds later. datas is shared between the
 * background parse and the later insert, so insertToDB runs only after readJsonData has returned.
 */
package com.developer.cd432rs.MassageMaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import sqlite.DownloadDataObj;
import sqlite.ImageDbHelper;

public class SplashNewActivity extends AppCompatActivity {

    private ImageDbHelper imgDB;
    private Button mButton;
    private WebView mWebView;
    private AlertDialog.Builder mBuilder;
    private ArrayList<DownloadDataObj> datas;
    Context mContext;
    AlertDialog mDiag;
    private MyApp mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_splash_new);
        mContext=this;

        mApp = (MyApp) getApplication();

        initWebView();
        initConfirmBtn();
        // AsyncTask.execute calls onPreExecute on this thread before returning, so mDiag already
        // exists when onCreate finishes, which onDestroy depends on.
        initData();
    }
    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the activity is destroyed keeps it from leaking the
        // activity's window.
        mDiag.dismiss();
        super.onDestroy();
    }
    private void initData(){
        new DataLoadTask().execute();
    }

    private void initWebView(){
        mWebView = (WebView)findViewById(R.id.webView1);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);
        // LocalWebViewClient defers to the default behaviour, but setting any client makes links
        // load inside this WebView instead of another app.
        mWebView.setWebViewClient(new LocalWebViewClient());
        mWebView.loadUrl("file:///android_asset/splashpage/other_index.html");
    }
    private void initConfirmBtn(){
        mButton = (Button)findViewById(R.id.confirm_btn);
        mButton.setOnClickListener(new StartMainClickListener(this));
    }

    private class LocalWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) { return super.shouldOverrideUrlLoading(view, url); }
    }

    class DataLoadTask extends AsyncTask<Void, Void, String> {
        final SplashNewActivity splashActivity = SplashNewActivity.this;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBuilder = new AlertDialog.Builder(SplashNewActivity.this);
            mBuilder.setTitle(R.string.app_name);
            mBuilder.setMessage(R.string.check_data_version);
            // datas is emptied here on the UI thread; readJsonData replaces it again on the
            // background thread.
            datas = new ArrayList<>();
            mDiag = mBuilder.create();
            // The dialog is shown only if the activity is not already finishing. It is made
            // non-cancellable in both cases, so back presses and touches outside it do not close
            // it.
            if (mContext instanceof Activity) {
                if (!((Activity) mContext).isFinishing()) {
                    mDiag.show();
                }
                mDiag.setCancelable(false);
                mDiag.setCanceledOnTouchOutside(false);
            }
        }
        @Override
        protected String doInBackground(Void... params) {
            // readJsonData catches its own JSONException and IOException, so the result is always
            // connectSuccess whenever it returns. datas then holds the entries parsed before any
            // failure, which can be none.
            readJsonData();
            return "connectSuccess";
        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }
        protected void showResult(String result) {
            super.onPostExecute(result);

            Log.d("SplashNewActivity", "GetLocalData onPostExecute : "+result);
            // Only a connectSuccess result rebuilds and logs the table. The delayed runnable below
            // is posted in every case.
            if (result == "connectSuccess") {
                String[] fileLists = mContext.fileList();
                for (int i = 0; i < fileLists.length; i++) {
                    Log.d("SplashNewActivity", "-->"+fileLists[i]);
                }
                // Runs on the UI thread, after doInBackground has finished filling datas.
                insertToDB(mContext);
                ImageDbHelper myDb = new ImageDbHelper(mContext);
                Log.d("SplashNewActivity", "myDb.getDatabaseName() : "+myDb.getDatabaseName());

                SQLiteDatabase db = myDb.getReadableDatabase();
                // Every row is read back only to log it. The cursor, the database and the helper
                // are then closed in that order.
                Cursor cursor = db.rawQuery("select * from ImageTable", null);
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        String id       = cursor.getString(cursor.getColumnIndex("_id"));
                        String title    = cursor.getString(cursor.getColumnIndex("title"));
                        String content  = cursor.getString(cursor.getColumnIndex("content"));
                        String img1name = cursor.getString(cursor.getColumnIndex("img1name"));
                        String img2name = cursor.getString(cursor.getColumnIndex("img2name"));
                        Log.d("GetLocalData", "id : "+id);
                        Log.d("GetLocalData", "title : "+title);
                        Log.d("GetLocalData", "content : "+content);
                        Log.d("GetLocalData", "img1name : "+img1name);
                        Log.d("GetLocalData", "img2name : "+img2name);
                        Log.d("GetLocalData", "-----------------------------------");
                        cursor.moveToNext();
                    }
                }
                cursor.close();
                db.close();
                myDb.close();
            }
            Handler handler = new Handler();
            Runnable runnable= new DismissDialogRunnable(this);
            // The Handler is created on the main thread, so the runnable runs on the main looper
            // 3000 ms after the table is rebuilt.
            handler.postDelayed(runnable, 3000);
        }
    }

    /**
     * Returns the whole massage.json asset as a UTF-8 string, or null when opening or reading it
     * throws IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open("massage.json");
            // The buffer is sized from available() and filled with a single read call before
            // decoding.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    private void readJsonData(){
        JSONObject obj;
        try {
            // The list of image files drives the loop below. Each file name with ".jpg" removed is
            // the key used to look up the master title and content objects.
            String[] files = this.getAssets().list("myimages");
            obj = new JSONObject(loadJSONFromAsset());
            JSONObject masterJson = obj.getJSONObject("master");
            datas = new ArrayList<>();
            JSONObject titleJson=masterJson.getJSONObject("title");
            JSONObject contentJson=masterJson.getJSONObject("content");
            for(int i=0;i<files.length;i++){
                String imgIndex = files[i].replace(".jpg","");
                String title=titleJson.getString(imgIndex);
                String content=contentJson.getString(imgIndex);
                String img1Name = "file:///android_asset/myimages/"+files[i];
                DownloadDataObj data=new DownloadDataObj(imgIndex,title,content,img1Name);
                datas.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void insertToDB(Context context) {
        imgDB = new ImageDbHelper(context);
        // The reset comes before the insert loop, so the rows written below come from the current
        // datas.
        imgDB.resetDatabase();
        // If datas is empty, for example because there are no images or parsing failed on the
        // first file, the loop inserts nothing.
        Log.d("SplashNewActivity", "datas size : "+datas.size());
        for (int i = 0; i < datas.size(); i++) {
            String indexID =  datas.get(i).getIndex();
            String titleName =  datas.get(i).getTitle();
            String contentName =  datas.get(i).getContent();
            String img1 =  datas.get(i).getImg1name();
            String img2 =  datas.get(i).getImg2name();
            Log.d("SplashNewActivity", "insertToDB : "+indexID+"--"+titleName+"--"+contentName+"--"+img1+"--"+img2);
            imgDB.insertImage(indexID,titleName,contentName,img1,img2);
        }
        // This helper is closed here; showResult opens a separate helper to read the rows back.
        imgDB.close();
    }

}
