/*
 * Edits one chemist order, new or previously saved, held in an OrderDetailsInfo passed in through
 * the intent, and either stores it locally through OrdersDao or sends it to the server. Items
 * arrive through medicineSelected, fed by the product autocomplete plus quantity dialog or by the
 * medicine dialog, and every change to the product list is followed by makeOrderSectionUI, which
 * rebuilds the item rows and the total. Quantity edits in a row write straight into the shared
 * product list by index and recompute only the total. createOrderRequest builds the request and
 * starts CreateOrderTask, whose result comes back in serverResponse, where success deletes the
 * local copy and closes the screen.
 */
package com.zentadex.order;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zentadex.data.OrderDetailsInfo;
import com.zentadex.data.ProductInfo;
import com.zentadex.database.dao.OrdersDao;
import com.zentadex.database.dao.ProductsDao;
import com.zentadex.doctors.MedicineItemSelectionListener;
import com.zentadex.doctors.MedicineOrderDialog;
import com.zentadex.gplmotion.BizMotionActionBarActivity;
import com.zentadex.gplmotion.R;
import com.zentadex.gplmotion.UserSessionInfo;
import com.zentadex.gps.CellIdProvider;
import com.zentadex.gps.CellIdProvider.CellIdInfo;
import com.zentadex.request.CreateOrderRequest;
import com.zentadex.requesttask.CreateOrderTask;
import com.zentadex.requesttask.ResponseObject;
import com.zentadex.requesttask.ServerResponseListener;
import com.zentadex.response.CreateOrderResponse;
import com.zentadex.response.beans.CompetitorProductBean;
import com.zentadex.response.beans.CreateOrderBean;
import com.zentadex.response.beans.CreateOrderProductBean;
import com.zentadex.response.beans.ProductBean;
import com.zentadex.utils.Constants;
import com.zentadex.utils.DeviceInfo;
import com.zentadex.utils.Logger;
import com.zentadex.utils.Messages;
import com.zentadex.validation.ResponseValidator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddOrderActivity extends BizMotionActionBarActivity implements MedicineItemSelectionListener, ServerResponseListener {

    /**
     * Order being edited; every handler reads and writes this one object, and an id of -1 marks an
     * order that has not yet been stored locally.
     */
    private OrderDetailsInfo orderDetails;
    /**
     * Delivery date field, bound in deliveryDate; saveOrder and createOrderRequest read the date
     * back from its text.
     */
    private EditText dlvDateText;
    /**
     * Container for the generated item rows, emptied and refilled by makeOrderSectionUI.
     */
    private LinearLayout itemHolderLayout;
    /**
     * Autocomplete entry picked last, in the "name - code" form, read by the quantity dialog's OK
     * handler.
     */
    String autocompleteSelectedProductName;
    AutoCompleteTextView autoCompleteProductSelect;
    /**
     * Products from the local database, kept index-aligned with productNames so a name's position
     * selects its bean.
     */
    List<ProductBean> productBeanList;
    List<String> productNames;
    /**
     * One quantity dialog built in onCreate and reused for every autocomplete pick.
     */
    Dialog quantityDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, and orderDetails must be read
        // before populateUI uses it.
        super.onCreate(savedInstanceState);
        setTitle("Add Order");

        // Any exception from the action bar setup is printed and ignored, so the screen still
        // loads.
        try {
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_add_order);

        Bundle arguments = getIntent().getExtras();
        // Requires the extras bundle to be present and to carry the order under
        // "ORDER_DETAILS_INFO".
        orderDetails = (OrderDetailsInfo) arguments.getSerializable("ORDER_DETAILS_INFO");

        findViewById(R.id.add_item_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startMedicineItem();
            }
        });

        findViewById(R.id.submit_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrderVarification();
            }
        });

        findViewById(R.id.save_order_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOrder();
            }
        });

        findViewById(R.id.discard_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                discardOrder();
            }
        });

        findViewById(R.id.back_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackButton();
            }
        });

        itemHolderLayout = (LinearLayout) this.findViewById(R.id.item_holder_layout);

        // New orders get a creation time and, only if a location is known, its coordinates;
        // existing orders only get their modified time refreshed.
        if (orderDetails.getId() == -1) {
            orderDetails.setCreatedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));

            if (UserSessionInfo.getInstance().getCurrentLocation() != null) {
                orderDetails.setLatitude(UserSessionInfo.getInstance().getCurrentLocation().latitude);
                orderDetails.setLongitude(UserSessionInfo.getInstance().getCurrentLocation().longitude);
            }

        } else {
            orderDetails.setModifiedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));
        }

        // The picker's calendar starts at today, not at any stored delivery date, and is reused so
        // later dialogs open on the last picked day.
        final Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTime(new Date());

        // Binds dlvDateText before populateUI fills it from the order.
        deliveryDate(myCalendar);

        populateUI();

        //Product auto complete
        productBeanList = new ProductsDao(this).getProductsList();

        productNames = new ArrayList<String>();

        // Each display name is built in the same order as productBeanList, which keeps the two
        // lists index-aligned.
        for (ProductBean p : productBeanList) {
            productNames.add(p.getName() + " - " + p.getCode());
        }

        quantityDialog = new Dialog(this);

        quantityDialog.setContentView(R.layout.layout_dialog_productquantity);

        quantityDialog.getWindow().findViewById(R.id.btn_dialog_productquantity_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                quantityDialog.dismiss();
            }
        });

        // OK finds the bean through the picked name's index and adds it with the typed quantity;
        // an unknown name or a non-numeric quantity throws, which is caught and printed, and then
        // no item is added.
        quantityDialog.getWindow().findViewById(R.id.btn_dialog_productquantity_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ProductBean selectetdBean = productBeanList.get(productNames.indexOf(autocompleteSelectedProductName));
                    medicineSelected(selectetdBean, Integer.parseInt(((EditText) quantityDialog.findViewById(R.id.et_dialog_productquantity)).getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The quantity field is cleared, so the reused dialog opens empty next time.
                try {
                    ((EditText) quantityDialog.findViewById(R.id.et_dialog_productquantity)).setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                quantityDialog.dismiss();
            }
        });

        quantityDialog.setTitle("Select Quantity");

        autoCompleteProductSelect = (AutoCompleteTextView) findViewById(R.id.autocomplete);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, productNames);
        autoCompleteProductSelect.setAdapter(adapter);

        autoCompleteProductSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
                // The chosen text is stored before the field is cleared, because clearing would
                // otherwise lose which product was picked.
                autocompleteSelectedProductName = (String) parent.getItemAtPosition(position);
                quantityDialog.show();
                autoCompleteProductSelect.setText("");
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the up arrow through the same save prompt as the hardware back key.
        onBackPressed();
        return true;
    }

    private void deliveryDate(final Calendar myCalendar) {
        //--------------------------------------------------------------------------------
        // Order Delivery Date
        //--------------------------------------------------------------------------------

        dlvDateText = (EditText) findViewById(R.id.deliveryDate);
        int year = myCalendar.get(Calendar.YEAR);
        int month = myCalendar.get(Calendar.MONTH);
        int day = myCalendar.get(Calendar.DAY_OF_MONTH);

        String strMonth = "" + (month + 1);
        String strDay = "" + day;

        if ((month + 1) < 10) {
            strMonth = "0" + strMonth;
        }

        if (day < 10) {
            strDay = "0" + strDay;
        }

        // Handles a picked date by updating the shared calendar and writing the zero-padded date
        // into the field.
        final DatePickerDialog.OnDateSetListener dlvDatePicker = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Month from the picker is zero-based and is shifted and padded, e.g. month index
                // 2 and day 5 become "03" and "05", giving a ten-character field value.
                String strMonth = "" + (monthOfYear + 1);
                String strDay = "" + dayOfMonth;

                if ((monthOfYear + 1) < 10) {
                    strMonth = "0" + strMonth;
                }

                if (dayOfMonth < 10) {
                    strDay = "0" + strDay;
                }
                dlvDateText.setText(year + "-" + strMonth + "-" + strDay);

                // The order itself gets the picked date only when it has none; otherwise it keeps
                // its old value until saveOrder or createOrderRequest copies the field text.
                if (orderDetails.getDeliveryDate() == null || orderDetails.getDeliveryDate().length() == 0) {
                    orderDetails.setDeliveryDate(dlvDateText.getText().toString());
                }

            }
        };

        dlvDateText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dp = new DatePickerDialog(AddOrderActivity.this, dlvDatePicker,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

                // The earliest selectable date is the current moment, so past days cannot be
                // picked.
                dp.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

                dp.show();
            }
        });
    }

    /**
     * Fills chemist, delivery date, payment mode and item rows from orderDetails; the payment type
     * must be non-null.
     */
    private void populateUI() {
        //Set Chemist info
        ((TextView) findViewById(R.id.shop_name_tv)).setText(orderDetails.getChemistName());
        ((TextView) findViewById(R.id.shop_address_tv)).setText(orderDetails.getChemistAddress());
        ((TextView) findViewById(R.id.shop_code_tv)).setText("Shop Code: " + orderDetails.getChemistCode());

        //Set Delivery date
        ((EditText) findViewById(R.id.deliveryDate)).setText(orderDetails.getDeliveryDate());

        //Set Payment Mode
        ((RadioButton) findViewById(R.id.cash_radiobutton)).setChecked(orderDetails.getPaymentType().equalsIgnoreCase("CASH") ? true : false);
        ((RadioButton) findViewById(R.id.credit_radiobutton)).setChecked(!orderDetails.getPaymentType().equalsIgnoreCase("CASH") ? true : false);

        // Discard deletes a stored order, so it is hidden for a new order that has no stored copy.
        if (orderDetails.getId() == -1) {
            ((LinearLayout) findViewById(R.id.discard_ll)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) findViewById(R.id.discard_ll)).setVisibility(View.VISIBLE);
        }

        makeOrderSectionUI();
    }

    /**
     * Rebuilds every item row from the product list and recomputes the total, so row positions
     * always match list indices after an add or a delete.
     */
    private void makeOrderSectionUI() {
        itemHolderLayout.removeAllViews();

        double totalPrice = 0.0;
        int itemCount = 0;

        for (final ProductInfo itemInfo : orderDetails.getProductList()) {
            //-------------------------------------------------------
            // Product row
            //-------------------------------------------------------
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0f));

            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);

            final String finalProductName = itemInfo.getProduct().getName();
            // The row's list index is captured so a long press can delete exactly this entry.
            final int finalItemCount = itemCount;
            linearLayout.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteAlert(false, finalItemCount, finalProductName);
                    return true;
                }
            });

            linearLayout.addView(getTextView(itemInfo.getProduct().getName(), Gravity.CENTER));
            // The quantity field gets the same index, so its edits update this entry's amount.
            linearLayout.addView(getEditTextView("" + itemInfo.getAmount(), Gravity.CENTER, itemCount));

            // Unit price column, shown with the same prefix character as the total.
            linearLayout.addView(getTextView("\u09F3" + itemInfo.getProduct().getTP(), Gravity.CENTER));
            itemHolderLayout.addView(linearLayout);
            // Total is the sum of amount times unit price, e.g. 3 units at 12.5 plus 2 at 10 gives
            // 57.5, shown as 57.50.
            totalPrice += itemInfo.getAmount() * itemInfo.getProduct().getTP();
            itemCount++;
        }

        //Set Total Price
        orderDetails.setTotalPrice(totalPrice);
        ((TextView) findViewById(R.id.total_price_tv)).setText(String.format("\u09F3%.2f", totalPrice));
    }

    /**
     * Builds a read-only cell whose layout weight of 1 makes the row's three cells share its width
     * equally.
     */
    private TextView getTextView(String name, int gravity) {
        TextView textView = new TextView(this);
        LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(layoutParam);
        textView.setGravity(gravity);
        textView.setText(name);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    /**
     * Builds the numeric quantity cell bound to one list entry by productIndex.
     */
    private EditText getEditTextView(String name, int gravity, final int productIndex) {

        final EditText editText = new EditText(this);
        LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        editText.setPadding(10, 10, 10, 10);

        editText.setLayoutParams(layoutParam);
        editText.setGravity(gravity);
        editText.setText(name);
        editText.setSingleLine();
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextColor(Color.BLACK);
        editText.setBackgroundColor(Color.WHITE);
        // At most four digits can be entered, so a quantity tops out at 9999 and parseInt cannot
        // overflow.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String item = editText.getText().toString();
                // An empty field leaves the stored amount unchanged, so clearing the box does not
                // set it to zero.
                if (item != null && item.trim().length() > 0) {
                    try {

                        // Writes into the shared list and refreshes only the total, leaving the
                        // rows, including the one being typed in, in place.
                        orderDetails.getProductList().get(productIndex).setAmount(Integer.parseInt(item));
                        calculateTotalAmount();

                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
            }
        });
        return editText;
    }

    /**
     * Same sum as in makeOrderSectionUI, but it leaves the existing rows untouched.
     */
    private void calculateTotalAmount() {
        double totalPrice = 0.0;

        for (final ProductInfo itemInfo : orderDetails.getProductList()) {
            totalPrice += itemInfo.getAmount() * itemInfo.getProduct().getTP();
        }

        orderDetails.setTotalPrice(totalPrice);
        ((TextView) findViewById(R.id.total_price_tv)).setText(String.format("\u09F3%.2f", totalPrice));
    }

    @Override
    public void onBackPressed() {
        handleBackButton();
    }

    private void handleBackButton() {
        // An order with no items is left without a prompt; otherwise the user may save it or leave
        // without saving.
        if (orderDetails.getProductList().size() == 0) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("Do you want to save this order?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            saveOrder();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private void startMedicineItem() {
        // Hands the live product list, which the dialog shares with this screen, to the medicine
        // selection dialog.
        new MedicineOrderDialog(this, orderDetails.getProductList(), true).show(getFragmentManager(), "");
    }

    /**
     * Copies the payment mode and field date into the order, then inserts a new order or updates a
     * stored one and closes; an order without items is not stored and a warning is shown instead.
     */
    private void saveOrder() {
        boolean isCashPayment = ((RadioButton) findViewById(R.id.cash_radiobutton)).isChecked();

        orderDetails.setPaymentType(isCashPayment ? "CASH" : "CREDIT");

        if (dlvDateText.getText() != null) {
            orderDetails.setDeliveryDate(dlvDateText.getText().toString());
        }

        if (orderDetails.getProductList().size() > 0) {
            OrdersDao ordersDao = new OrdersDao(this);

            Logger.print("Order ID :" + orderDetails.getId());

            if (orderDetails.getId() == -1) {
                ordersDao.insertOrder(orderDetails);
            } else {
                ordersDao.updateOrder(orderDetails);
            }

            this.finish();

        } else {
            showAlertMessage(Messages.ALERT_TITLE_WARNING, Messages.ALERT_MSG_NO_ITEM, true);
        }
    }

    /**
     * Asks before sending an order with no items; an order with items is sent at once.
     */
    private void createOrderVarification() {
        if (orderDetails.getProductList().size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("Are you sure want to send empty order?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            createOrderRequest();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            createOrderRequest();
        }
    }

    private void createOrderRequest() {
        // A picked date is exactly ten characters, four-digit year plus two-digit month and day
        // with two hyphens, so an empty or partial field falls to the warning in the else branch.
        if (dlvDateText.getText() != null && dlvDateText.getText().length() == 10) {

            orderDetails.setDeliveryDate(dlvDateText.getText().toString());

            CreateOrderBean createOrder = new CreateOrderBean();
            createOrder.setChemistId(orderDetails.getChemistId());
            createOrder.setFieldForceId(UserSessionInfo.getInstance().getPersonId(this));
            createOrder.setLatitude(orderDetails.getLatitude());
            createOrder.setLongitude(orderDetails.getLongitude());
            // Payment mode is read from the radio button for the request and, unlike saveOrder, is
            // not copied back into orderDetails.
            createOrder.setPaymentType(((RadioButton) findViewById(R.id.cash_radiobutton)).isChecked() ? "CASH" : "CREDIT");
            createOrder.setDeliveryDate(orderDetails.getDeliveryDate());

            List<CreateOrderProductBean> productList = new ArrayList<CreateOrderProductBean>();

            for (ProductInfo productInfo : orderDetails.getProductList()) {
                CreateOrderProductBean product = new CreateOrderProductBean();
                product.setProductId(productInfo.getProduct().getProductId());
                product.setAmount(productInfo.getAmount());
                productList.add(product);

                // A zero amount stops the whole submission with a warning naming that product, and
                // no request is sent.
                if (productInfo.getAmount() == 0) {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, "Please add quantity for product " + productInfo.getProduct().getName(), true);
                    return;
                }
            }
            createOrder.setProductList(productList);

            double batteryCharge = DeviceInfo.getBatteryStatus(this);

            CreateOrderRequest request = new CreateOrderRequest(getApplicationContext());

            // Cell tower details are optional; if reading them fails the fields stay unset and the
            // request still goes out.
            try {
                CellIdInfo cellInfo = new CellIdProvider().getCellIdInfo(this);
                request.setMCC(cellInfo.getMCC());
                request.setMNC(cellInfo.getMNC());
                request.setLAC(cellInfo.getLAC());
                request.setCellId(cellInfo.getCellId());
            } catch (Exception exp) {
                exp.printStackTrace();
            }

            request.setBatteryCharge(batteryCharge);
            request.setOrder(createOrder);

            // This activity is the response listener, so the result arrives in serverResponse.
            CreateOrderTask task = new CreateOrderTask(this, this, request);

            task.setDialogShow(true);
            task.execute();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("Please select delivery date before submit.")
                    .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * After confirmation the stored order is removed and the screen closes.
     */
    private void discardOrder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("Are you sure want to discard this order?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteOrder();
                        AddOrderActivity.this.finish();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Deletes only when isInstallment is false, which is what the row long-press passes, and then
     * rebuilds the rows so the remaining indices shift correctly.
     */
    private void showDeleteAlert(final boolean isInstallment, final int position, final String productName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Messages.ALERT_TITLE_WARNING).setCancelable(true).setMessage("Are you sure want to delete [ " + productName + " ] ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isInstallment) {
                            orderDetails.getProductList().remove(position);
                            makeOrderSectionUI();
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void medicineSelected(CompetitorProductBean bean) {

    }

    @Override
    public void medicineUnselected(ProductBean bean, int position) {

    }

    @Override
    public void medicineSelected(ProductBean product, int quantity) {
        // Products are matched by id, so picking one already in the order adds to its amount, e.g.
        // 5 plus 3 gives 8, instead of adding a second row.
        boolean isAdded = false;

        for (int i = 0; i < orderDetails.getProductList().size(); i++) {
            if (orderDetails.getProductList().get(i).getProduct().getProductId().longValue() == product.getProductId().longValue()) {
                orderDetails.getProductList().get(i).setAmount(orderDetails.getProductList().get(i).getAmount() + quantity);

                isAdded = true;
                break;
            }
        }

        if (!isAdded) {
            orderDetails.getProductList().add(new ProductInfo(product, quantity));
        }

        // Any item change refreshes the modified time, then the rows and total are rebuilt.
        orderDetails.setModifiedDate(Constants.SERVER_DATE_FORMAT.format(new Date()));
        makeOrderSectionUI();
    }

    @Override
    public void serverResponse(ResponseObject responseObject) {
        // A response rejected by the validator ends handling here.
        if (isErrorOccurred(new ResponseValidator().validateResponse(responseObject))) {
            return;
        }

        if (responseObject.getRequestID() == CreateOrderTask.CREATE_ORDER_REQUEST) {
            if (responseObject.getStatus()) {
                final CreateOrderResponse response = (CreateOrderResponse) responseObject.getData();

                // Status code 0 counts as accepted; any other code shows the server's message and
                // keeps the order open for another try.
                if (response.getStatusCode() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Info").setCancelable(false).setMessage("Order has been submitted successfully.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Once sent, the local copy of the order is deleted before the screen
                            // closes.
                            deleteOrder();
                            AddOrderActivity.this.finish();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, response.getStatusMsg(), false);
                }
            }
        }
    }

    /**
     * Deletes by the order's current id, which is -1 for an order never stored.
     */
    private void deleteOrder() {
        new OrdersDao(this).deleteOrder(orderDetails.getId());
    }
}
