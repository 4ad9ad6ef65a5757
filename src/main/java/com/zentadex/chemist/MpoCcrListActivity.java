/*
 * Shows chemist visit records fetched from the server for a date range and lets the user search,
 * open, approve or cancel them. onCreate wires the list and search box and requests the last week.
 * Each server call is an async task that reports back to serverResponse, which dispatches on the
 * request ID. List results replace ccrList and rebuild the adapter through makeList. Approve and
 * cancel go through a confirmation dialog that reads isApproveOperation, isApproveAll and
 * processedCCRIdList, so the button handlers must set those first; the same ID list is read again
 * when an APPROVE_CCR_REQUEST response succeeds, to drop the handled rows.
 */
package com.zentadex.chemist;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.ApproveDisapproveCCRTask;
import com.zentadex.requesttask.GetChemistVisitDetailsTask;
import com.zentadex.requesttask.GetChemistVisitListTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.BaseResponse;
import com.zentadex.response.GetChemistVisitDetailsResponse;
import com.zentadex.response.GetChemistVisitListResponse;
import com.zentadex.response.beans.ChemistVisitBeanMobile;
import com.zentadex.response.beans.ChemistVisitDetailsBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MpoCcrListActivity extends BizMotionActionBarActivity implements ServerResponseListener {

  /**
   * Rows from the last successful list response. It is also the full list handed to the adapter;
   * searching narrows only the adapter's own visible list.
   */
  private List<ChemistVisitBeanMobile> ccrList;
  private ListView list;
  private MpoCcrListAdapter adapter;
  /**
   * Row whose details were last requested. The details response has no link back to the row, so it
   * is kept here for startChemistVisitDetailsActivity.
   */
  private ChemistVisitBeanMobile selectedChemistVisitBean;
  /**
   * Request code for the details screen; a RESULT_OK return with this code reloads the list for
   * the current range.
   */
  public static final int APPROVED_DONE = 100;
  /**
   * Set by the default range in onCreate or by the filter dialog, and reused by onActivityResult
   * to repeat the last request.
   */
  private String selectedStartDate;
  private String selectedEndDate;
  /**
   * Set by the three button handlers before showConfirmationDialog: approve all, approve selected,
   * or cancel selected when isApproveOperation is false.
   */
  private boolean isApproveOperation = false;
  private boolean isApproveAll = false;
  /**
   * IDs sent with the pending approve or cancel request, read again after a successful approval
   * response to remove those rows.
   */
  private List<Long> processedCCRIdList;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle("MPO CCR");
    try {
      // Any exception from the action bar setup, such as a missing bar, is only printed and the
      // screen carries on.
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    setContentView(R.layout.activity_mpo_ccr_list_new);
    list = (ListView) findViewById(R.id.list);
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The row is looked up in the adapter, not ccrList, because the adapter's visible list may
        // be a filtered subset.
        getChemistVisitDetails(adapter.getItem(position));
      }
    });

    EditText txtInput = (EditText)findViewById(R.id.editTxt);
    txtInput.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter exists only after the first list response, so typing before then filters
        // nothing.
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

    // Default range: the last seven days up to today
    Calendar calendar = Calendar.getInstance();
    selectedEndDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
    calendar.add(Calendar.DATE, -7);
    selectedStartDate = Constants.SERVER_DATE_FORMAT.format(calendar.getTime());
    getChemistVisitList(selectedStartDate, selectedEndDate);

  }


  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }



  public void onClickBackBtn(View view) {
    finish();
  }

  public void onClickFilterBtn(View view) {
    showFilterDialog();
  }

  /**
   * A fresh adapter is built on each call, so it starts unfiltered with ccrList as both its full
   * and visible list. A null list from the response becomes empty here, which the isEmpty check
   * after the call relies on.
   */
  private void makeList() {
    if (ccrList == null) {
      ccrList = new ArrayList<ChemistVisitBeanMobile>();
    }
    adapter = new MpoCcrListAdapter(this, ccrList, ccrItemSelectedListener);
    list.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }



  private void getChemistVisitList(String startingDate, String endingDate) {
    // The reply reaches serverResponse under GET_CHEMIST_VISIT_LIST_REQUEST.
    new GetChemistVisitListTask(this, this, startingDate, endingDate, true).execute();
  }

  private void getChemistVisitDetails(ChemistVisitBeanMobile bean) {
    this.selectedChemistVisitBean = bean;
    new GetChemistVisitDetailsTask(this, this, bean.getChemistVisitId()).execute();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a RESULT_OK from the details screen reloads; any other return keeps the current rows
    // and selections.
    if (requestCode == APPROVED_DONE && resultCode == RESULT_OK) {
      getChemistVisitList(selectedStartDate, selectedEndDate);
    }
  }

  @SuppressLint("InflateParams")
  private void showFilterDialog() {
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_chooser, null);
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    final AlertDialog dialog = builder.create();
    dialog.setView(view);

    final DatePicker startDatePicker = (DatePicker) view.findViewById(R.id.start_date_picker);
    final DatePicker endDatePicker = (DatePicker) view.findViewById(R.id.end_date_picker);
    view.findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dates are sent as MM:dd:yyyy:00:00
        int dday = startDatePicker.getDayOfMonth();
        int dmonth = startDatePicker.getMonth();
        int dyear = startDatePicker.getYear();
        // getMonth is zero-based, so month index 8 becomes 09. A day of 3 pads to 03, while 10 and
        // above are used as is, giving a string shaped like 09:03:<year>:00:00.
        selectedStartDate = (((dmonth + 1) > 9) ? ((dmonth + 1) + "") : ("0" + (dmonth + 1)))
            + ":" + ((dday > 9) ? (dday + "") : ("0" + dday)) + ":" + (dyear) + ":00:00";
        Logger.print(selectedStartDate);

        dday = endDatePicker.getDayOfMonth();
        dmonth = endDatePicker.getMonth();
        dyear = endDatePicker.getYear();
        selectedEndDate = (((dmonth + 1) > 9) ? ((dmonth + 1) + "") : ("0" + (dmonth + 1)))
            + ":" + ((dday > 9) ? (dday + "") : ("0" + dday)) + ":" + (dyear) + ":00:00";
        Logger.print(selectedEndDate);
        dialog.dismiss();
        // The new range replaces the stored one, so later reloads from onActivityResult use these
        // dates.
        getChemistVisitList(selectedStartDate, selectedEndDate);
      }
    });
    view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  @Override
  public void serverResponse(ResponseObject responseObject) {
    // Validation runs before any cast; if isErrorOccurred reports a problem, no branch below runs.
    if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
      return;
    }
    // Each branch acts only when getStatus is true and the status code is 0. A nonzero code shows
    // the server's message, and a false status is passed over without an alert.
    if (responseObject.getRequestID() == GetChemistVisitListTask.GET_CHEMIST_VISIT_LIST_REQUEST) {
      if (responseObject.getStatus()) {
        GetChemistVisitListResponse response = (GetChemistVisitListResponse) responseObject.getData();
        if (response.getStatusCode() == 0) {
          ccrList = response.getChemistVisitList();
          makeList();
          if (ccrList.isEmpty()) {
            // The list is rebuilt first, so an empty result also clears rows left from an earlier
            // range.
            showAlertMessage(Messages.ALERT_TITLE_WARNING, "No data found.", true);
          }
        } else {
          showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
        }
      }
    } else if (responseObject.getRequestID() == GetChemistVisitDetailsTask.GET_CHEMIST_VISIT_DETAILS_REQUEST) {
      if (responseObject.getStatus()) {
        GetChemistVisitDetailsResponse response = (GetChemistVisitDetailsResponse) responseObject.getData();
        if (response.getStatusCode() == 0) {
          startChemistVisitDetailsActivity(response.getChemistVisitDetails());
        } else {
          showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
        }
      }
    } else if (responseObject.getRequestID() == ApproveDisapproveCCRTask.APPROVE_CCR_REQUEST) {
      if (responseObject.getStatus()) {
        Log.e("", "APPROVE_CCR_REQUEST is success");
        BaseResponse response = (BaseResponse) responseObject.getData();
        if (response.getStatusCode() == 0) {
          // Drop the processed CCRs from the list
          for (long id : processedCCRIdList) {
            // Each ID removes at most one row, the first match. IDs [7, 9] on rows [5, 7, 9]
            // remove 7, leaving [5, 9], then 9, leaving [5]. An ID not in the list removes
            // nothing.
            for (int i = 0; ccrList.size() > 0 && i < ccrList.size(); i++) {
              if (ccrList.get(i).getChemistVisitId() == id) {
                ccrList.remove(i);
                break;
              }
            }
          }
          makeList();
        } else {
          showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), true);
        }
      }
    }
  }

  private void startChemistVisitDetailsActivity(ChemistVisitDetailsBean bean) {
    Intent intent = new Intent();
    // Both beans are put as objects, so their types must be Serializable or Parcelable for
    // putExtra to accept them.
    intent.putExtra("CCR_DETAILS", bean);
    intent.putExtra("CHEMIST_VISIT_BEAN", selectedChemistVisitBean);
    intent.setClass(this, ChemistVisitDetailsActivity.class);
    // Started for a result so that a RESULT_OK return can trigger the reload in onActivityResult.
    startActivityForResult(intent, APPROVED_DONE);
  }

  /**
   * Checkbox callback from the adapter. The flag is stored on the bean, which the full and
   * filtered lists share, so selections survive changes to the search text.
   */
  private CcrItemSelectedListener ccrItemSelectedListener = new CcrItemSelectedListener() {

    @Override
    public void ccrItemSelected(int position, boolean isSelected) {
      adapter.getItem(position).setSelected(isSelected);
      // Counts selections across all of ccrList, including rows the search hides, and enables both
      // bulk buttons only when at least one row is selected.
      if (getSelectedCcrIdList().size() > 0) {
        findViewById(R.id.approve_selected_button).setEnabled(true);
        findViewById(R.id.cancel_selected_button).setEnabled(true);
      } else {
        findViewById(R.id.approve_selected_button).setEnabled(false);
        findViewById(R.id.cancel_selected_button).setEnabled(false);
      }
    }
  };

  public void onClickApproveAllButton(View view) {
    // Nothing can be approved before the first list response.
    if (ccrList == null) {
      return;
    }
    isApproveOperation = true;
    isApproveAll = true;
    // Takes every row from ccrList, not just the rows the search currently shows.
    processedCCRIdList = getAllCCRIdList();
    showConfirmationDialog();
  }

  public void onClickApproveSelectedButton(View view) {
    isApproveOperation = true;
    isApproveAll = false;
    // Selected IDs come from the full list, so a selected row hidden by the search is included.
    processedCCRIdList = getSelectedCcrIdList();
    showConfirmationDialog();
  }

  private void showConfirmationDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Confirm");
    if (isApproveOperation) {
      if (isApproveAll) {
        builder.setMessage("Are you sure to approve all the CCR?");
      } else {
        builder.setMessage("Are you sure to approve the selected CCR?");
      }
    } else {
      builder.setMessage("Are you sure to cancel the selected CCR?");

    }
    // YES sends processedCCRIdList as it stands; approve or cancel follows the isApproveOperation
    // value set by the button handler.
    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (isApproveOperation) {
          processCCRList(processedCCRIdList, true);
        } else {
          processCCRList(processedCCRIdList, false);
        }
      }
    });

    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        processedCCRIdList = null;
      }
    });
    builder.create().show();
  }

  public void onClickCancelSelectedButton(View view) {
    isApproveOperation = false;
    isApproveAll = false;
    processedCCRIdList = getSelectedCcrIdList();
    showConfirmationDialog();
  }

  /**
   * Reads the isSelected flag of every bean in ccrList, keeping ccrList order.
   */
  private List<Long> getSelectedCcrIdList() {
    List<Long> approveCCRIdList = new ArrayList<Long>();
    for (ChemistVisitBeanMobile bean : ccrList) {
      if (bean.isSelected()) {
        approveCCRIdList.add(bean.getChemistVisitId());
      }
    }
    return approveCCRIdList;
  }

  private List<Long> getAllCCRIdList() {
    List<Long> approveCCRIdList = new ArrayList<Long>();
    for (ChemistVisitBeanMobile bean : ccrList) {
      approveCCRIdList.add(bean.getChemistVisitId());
    }
    return approveCCRIdList;
  }

  private void processCCRList(List<Long> ccrIdList, Boolean isApprove) {
    // The flag is true for approve and false for cancel; the reply comes back through
    // serverResponse.
    new ApproveDisapproveCCRTask(this, this, ccrIdList, isApprove).execute();
  }
}
