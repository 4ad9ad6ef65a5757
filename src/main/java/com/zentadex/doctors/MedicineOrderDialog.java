/*
 * Shows a searchable full-screen list of all locally stored products, with their ordered quantity
 * and stock, and reports a tapped product to a MedicineItemSelectionListener. Without
 * isWithAmount, a tap reports quantity 0 and closes the dialog. With it, a prompt asks for a
 * quantity, which is added to the product and reported while the dialog stays open. The
 * update-stock button starts GetStockInfoTask with this dialog as its listener. A successful reply
 * writes the stock to the database and reloads the list.
 */
package com.zentadex.doctors;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zentadex.data.ProductInfo;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.gplmotion.R;
import com.zentadex.requesttask.GetStockInfoTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.GetStockInfoResponse;
import com.zentadex.response.beans.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class MedicineOrderDialog extends DialogFragment implements AdapterView.OnItemClickListener, ServerResponseListener {

    private EditText autoCompleteField;

    MedicineOrderAdapter medItemAdapter;

    /**
     * The full product list that filtering and quantity updates work from; filtered adapters hold
     * the same ProductBean objects.
     */
    List<ProductBean> productList = new ArrayList<ProductBean>();

    /**
     * Entries whose amounts the adapter shows in the quantity column, matched to products by id.
     */
    List<ProductInfo> productInfoList = new ArrayList<ProductInfo>();

    private MedicineItemSelectionListener misListener;

    private boolean isWithAmount;

    /**
     * Kept from populateUI so a stock reply can swap in a new adapter.
     */
    ListView listView;

    public MedicineOrderDialog() {
        // Used by the framework when it re-creates the fragment; no listener or lists are set.
    }

    // Loads all products from the local database
    public MedicineOrderDialog(MedicineItemSelectionListener misListener, List<ProductInfo> productInfoList, boolean isWithAmount) {
        this.misListener = misListener;
        productList = new ProductsDao(getActivity()).getProductsList();
        this.productInfoList = productInfoList;
        this.isWithAmount = isWithAmount;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout ll = new RelativeLayout(getActivity());
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ll);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a listener, taps could not be reported, so the dialog closes before wiring any
        // buttons.
        if (misListener == null) {
            dismiss();
            return;
        }
        getDialog().setTitle("Medicine");
        getView().findViewById(R.id.done_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleDoneButton();
            }

        });

        getView().findViewById(R.id.update_stock_button).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleUpdateStockButton();
            }

        });
        populateUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_medicine_order, container, false);
        autoCompleteField = (EditText) v.findViewById(R.id.test_edit);
        autoCompleteField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                makeList(autoCompleteField.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        return v;
    }

    /**
     * Populates UI elements of the view
     */
    private void populateUI() {
        listView = (ListView) getView().findViewById(R.id.listView);
        // The adapter gets productInfoList by reference, so its quantity column reflects whatever
        // entries the caller holds.
        medItemAdapter = new MedicineOrderAdapter(getActivity(), productList, productInfoList);
        listView.setOnItemClickListener(this);
        listView.setAdapter(medItemAdapter);

    }

    // lets filter
    private void makeList(String s) {
        List<ProductBean> suggestBrands = new ArrayList<ProductBean>();
        for (int x = 0; x < productList.size(); x++) {
            ProductBean temp = productList.get(x);
            // Same match rule as MedicineItemDialog: name prefix or word prefix after a space,
            // both upper-cased, or a case-sensitive code prefix; an empty query keeps every
            // product.
            if (temp.getName().toUpperCase().startsWith(s.toUpperCase()) || temp.getName().toUpperCase().contains(" " + s.toUpperCase())
                    || temp.getCode().startsWith(s)) {
                suggestBrands.add(temp);
            }
        }
        ListView listView = (ListView) getView().findViewById(R.id.listView);
        medItemAdapter = new MedicineOrderAdapter(getActivity(), suggestBrands, productInfoList);
        // Taps then index the filtered adapter, since onItemClick reads items through
        // medItemAdapter.
        listView.setOnItemClickListener(this);

        listView.setAdapter(medItemAdapter);
        medItemAdapter.notifyDataSetChanged();

    }

    /**
     * Done only closes the dialog and hides the keyboard; chosen quantities were already reported
     * as they were entered.
     */
    private void handleDoneButton() {
        dismiss();
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    private void handleUpdateStockButton() {
        // The task reports back through serverResponse on this dialog.
        GetStockInfoTask getStockInforTask = new GetStockInfoTask(MedicineOrderDialog.this, getActivity());
        getStockInforTask.execute(new String[0]);
    }

    // update the quantity based on the selected medicine
    private void updateQuantity(int tempPosition, int quantity) {
        // Walks the full list, not the filtered one, so the product is found by id whatever the
        // current search.
        for (int i = 0; i < productList.size(); i++) {
            Long productId = productList.get(i).getProductId();
            Long selectedId = medItemAdapter.getItem(tempPosition).getProductId();
            // The == covers two null ids or one shared Long object; equals covers equal ids held
            // in different Long objects.
            if (productId == selectedId || (productId != null && productId.equals(selectedId))) {
                // Entered amounts accumulate: a product at quantity 3 given 12 becomes 15.
                productList.get(i).setQuantity(productList.get(i).getQuantity() + quantity);
            }
        }

        medItemAdapter.notifyDataSetChanged();

    }

    /**
     * Handles a product click: selects it directly or asks for a quantity first
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int tempPosition, long id) {

        // Without amounts, the tap is the choice itself: report quantity 0, hide the keyboard and
        // close.
        if (isWithAmount == false) {
            misListener.medicineSelected(medItemAdapter.getItem(tempPosition), 0);
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            dismiss();

        } else {
            final EditText input = new EditText(getActivity());
            input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            input.setSingleLine();
            input.setSelectAllOnFocus(true);
            // Digits only and at most four characters, so the value is 0 to 9999 and parseInt
            // cannot overflow.
            input.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
            input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
            final ProductBean product = medItemAdapter.getItem(tempPosition);
            // Not cancelable, so the prompt closes only through Ok or Cancel.
            new AlertDialog.Builder(getActivity()).setTitle("Quantity").setCancelable(false).setMessage("Please enter the amount of " + product.getName())
                    .setView(input).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    // Retrieve user data
                    String result = input.getText().toString();
                    // Blank input or 0 adds nothing. Any other amount is added to the product,
                    // reported and confirmed by a toast, and the dialog stays open for more.
                    if (result == null || result.trim().length() == 0) {

                    } else {
                        try {
                            if (Integer.parseInt(result) == 0) {
                                return;
                            }
                            updateQuantity(tempPosition, Integer.parseInt(result));
                            misListener.medicineSelected(product, Integer.parseInt(result));
                            Toast.makeText(getActivity(), product.getName() + " has been added.", Toast.LENGTH_SHORT).show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Canceled.
                }
            }).show();
        }

    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        // Only the stock request is handled; replies to other request ids are ignored.
        if (responseObject.getRequestID() == GetStockInfoTask.GET_STOCK_INFO_REQUEST) {
            // If server successfully returns data
            if (responseObject.getStatus()) {
                GetStockInfoResponse getStockInfoResponse = (GetStockInfoResponse) responseObject.getData();
                // A reply changes anything only with status code 0 and a non-empty stock list;
                // otherwise the list stays as it is.
                if (getStockInfoResponse.getStatusCode() == 0 && getStockInfoResponse.getStockList() != null
                        && getStockInfoResponse.getStockList().size() > 0) {
                    ProductsDao productsDao = new ProductsDao(getActivity());
                    productsDao.updateStockData(getStockInfoResponse.getStockList());
                    // Reloading from the database replaces productList and shows every product
                    // again, while any search text stays in the field.
                    productList = productsDao.getProductsList();
                    medItemAdapter = new MedicineOrderAdapter(getActivity(), productList, productInfoList);
                    listView.setAdapter(medItemAdapter);
                    medItemAdapter.notifyDataSetChanged();
                }

            } else {
                // Unsuccessful operation
            }
        }
    }
}
