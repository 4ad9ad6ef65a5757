/*
 * Loads the saved records from CCRDao into a filterable adapter and rebuilds that adapter in
 * onResume. onResume also runs right after onCreate, so the adapter built in onCreate is replaced
 * at once. The search box forwards its text to the current adapter's filter. The menu item and
 * onClickAddBtn both lead to startChemistListActivity.
 */
package com.zentadex.chemist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.data.ChemistAppoinmentDetails;
import com.zentadex.database.dao.CCRDao;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.plan.ChemistShopListActivity;
import com.zentadex.utils.Logger;

/**
 * Lists CCRs stored on the device through CCRDao. Tapping a row opens CCRDetailsActivity, and Add
 * New goes to ChemistShopListActivity to start a new one.
 */
public class MySavedCcrListActivity extends BizMotionActionBarActivity {

  private ListView list;
  private MySavedCcrListAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("Saved CCR");
    try {
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    setContentView(R.layout.activity_my_saved_ccr_list_new);
    list = (ListView) findViewById(R.id.list);
    CCRDao dao = new CCRDao(this);
    // The click listener below reads the adapter field rather than this instance, so it follows
    // the replacement made in onResume.
    adapter = new MySavedCcrListAdapter(this, dao.getCCRList());
    list.setAdapter(adapter);
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position,
          long id) {
        startCCRActivity(adapter.getItem(position));
      }
    });
    EditText txtInput = (EditText)findViewById(R.id.editTxt);
    txtInput.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.print("Text [" + s + "]");
        if (adapter != null) {
          adapter.getFilter().filter(s.toString());
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Item ID 0 is what onOptionsItemSelected matches, and SHOW_AS_ACTION_ALWAYS keeps the item on
    // the action bar.
    menu.add(0, 0, 0, "Add New")
        .setIcon(android.R.drawable.ic_menu_add)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case 0:
        startChemistListActivity();
        return true;
      default:
        // Any other item ID goes to the base class.
        return super.onOptionsItemSelected(item);
    }

  }
  
  @Override
  public boolean onSupportNavigateUp() {
    // Up navigation behaves like Back, returning to the previous screen.
    onBackPressed();
    return true;
  }

  public void onClickBackBtn(View view) {
    finish();
  }

  public void onClickAddBtn(View view) {
    startChemistListActivity();
  }

  private void startCCRActivity(ChemistAppoinmentDetails bean) {
    Intent intent = new Intent();
    // The row bean travels under CCR_DETAILS, so ChemistAppoinmentDetails must be Serializable or
    // Parcelable for putExtra to accept it.
    intent.putExtra("CCR_DETAILS", bean);
    intent.setClass(this, CCRDetailsActivity.class);
    startActivity(intent);
  }

  private void startChemistListActivity() {
    Intent intent = new Intent();
    intent.setClass(this, ChemistShopListActivity.class);
    startActivity(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reload saved CCRs so changes made elsewhere show up
    CCRDao dao = new CCRDao(this);
    // The new adapter starts unfiltered, so any text still in the search box is applied again.
    adapter = new MySavedCcrListAdapter(this, dao.getCCRList());
    list.setAdapter(adapter);
    EditText txtInput = (EditText) findViewById(R.id.editTxt);
    // With an empty box, filtering would only restore the full list that the new adapter already
    // shows, so it is skipped.
    if (txtInput.getText().length() > 0) {
      adapter.getFilter().filter(txtInput.getText().toString());
    }
  }
}
