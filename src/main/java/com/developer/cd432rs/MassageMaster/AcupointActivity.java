/*
 * Shows the rows of the local ImageTable as a list. onCreate reads every row into DownloadDataObj
 * objects and sorts them. It hands that list to a SymptomListAdapter, which initLayout binds to
 * the ListView. The header gets a return button whose clicks go to an AcupointCloseListener.
 * Pressing back finishes the activity with result code 101. The order in onCreate matters: the
 * list must exist before the adapter is built, and views can only be looked up after
 * setContentView.
 */
package com.developer.cd432rs.MassageMaster;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import util.DisplayUtils;
import sqlite.DownloadDataObj;
import sqlite.ImageDbHelper;

public class AcupointActivity extends AppCompatActivity {
	
	private Context mContext;
	
	private TextView mReturnBtn;
	
	private ListView mListview;
	
	private SymptomListAdapter mAdapter;
	
	private ArrayList<SymptomData> symptomList = new ArrayList<SymptomData>();
	
	private ArrayList<DownloadDataObj> mSymptomList;
	
	final int RESULT_CODE = 101;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		//隐藏状态栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_acupoint);
		this.mContext = this;
		
		initData();
		
		// The adapter receives mSymptomList itself, already filled and sorted by initData. It is
		// built here and attached only later in initLayout.
		mAdapter = new SymptomListAdapter(this, mSymptomList);
		
		initHeader();		
		initLayout();
	}
	
	/**
	 * Loads every ImageTable row into mSymptomList, one object per row, with only img1name added
	 * to its image list; img2name is not read.
	 */
	private void  initData(){
        
		mSymptomList = new ArrayList<DownloadDataObj>();
        
        ImageDbHelper dbhelper = new ImageDbHelper(mContext);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from ImageTable",null);
        
        // On an empty table the list stays empty.
        if(cursor.moveToFirst()){
            while (!cursor.isAfterLast()) {
                String index = cursor.getString(cursor.getColumnIndex("index_num"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String imgsString1 = cursor.getString(cursor.getColumnIndex("img1name"));
                
                DownloadDataObj data = new DownloadDataObj();
                data.setIndex(index);
                data.setTitle(title);
                data.setContent(content);
                data.setImg1name(imgsString1);
                data.addImgsString(imgsString1);
                mSymptomList.add(data);
                cursor.moveToNext();
            }
            
	        // Sorting runs only when at least one row was read. The order is whatever
	        // DataIndexComparator defines, and each title is then printed to standard output.
	        sortSymptomList();
        }
        // Cursor and database are closed only after every row has been copied into plain objects,
        // so the list stays usable afterwards.
        cursor.close();
        db.close();
        
    }
	
	private void sortSymptomList(){
		Collections.sort(mSymptomList, new DataIndexComparator(this));
		for (int i = 0; i < mSymptomList.size(); i++) {
			System.out.println(mSymptomList.get(i).getTitle());
		}
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void initLayout(){
		 mListview = (ListView) findViewById(R.id.listview);  
		 mListview.setBackgroundColor(DisplayUtils.getColor(mContext, R.color.colorGreen));
		 mListview.setAdapter(mAdapter);
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void initHeader(){
		 RelativeLayout header = (RelativeLayout) this.findViewById(R.id.header);
		 header.setBackgroundColor(DisplayUtils.getColor(mContext, R.color.colorWhite));
		 
		 //set return button 
		 mReturnBtn = (TextView) this.findViewById(R.id.returnBtn);
		 Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.returnbtn);  
		 Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
		 // setBackground needs API 16, hence the JELLY_BEAN target on this method.
		 mReturnBtn.setBackground(drawable);
		 mReturnBtn.setOnClickListener(returnBtnListener);
		 
		 TextView symptom = (TextView) this.findViewById(R.id.symptom);
		 symptom.setText(R.string.app_name);
		 
	}
	
	/**
	 * Field initialisers run when the activity object is constructed, before onCreate, so this
	 * listener already exists when initHeader attaches it.
	 */
	private View.OnClickListener returnBtnListener = new AcupointCloseListener(this);

	@Override
    public void onBackPressed() {
		Intent intent = new Intent();
		// The caller gets result code 101 with an intent that carries no extras; finish then
		// closes the activity.
		this.setResult(RESULT_CODE, intent);
        finish();
    }
}
