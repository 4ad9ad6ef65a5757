/*
 * Carries what is needed to process one chemist order, namely an order id, a payment type and a
 * delivery date, mapped by Jackson to OrderByChemistId, PaymentType and DeliveryDate through the
 * annotated accessors. Getters write null for unset fields, and unknown keys are skipped when
 * reading.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProcessOrderByChemistRequest extends BaseRequest {

    /**
     * Nullable, so an order id that was never set goes out as null rather than zero.
     */
    private Long mOrderByChemistId;
    /**
     * Payment type and delivery date are free strings; nothing here limits the payment type to
     * known values or checks the date format.
     */
    private String mPaymentType;
    private String mDeliveryDate;

    public ProcessOrderByChemistRequest(Context context) {
        super(context);
    }

    /** BEGIN : Section - Getters and Setters **/
    @JsonGetter("DeliveryDate")
    @JsonWriteNullProperties
    public String getDeliveryDate() {
        return mDeliveryDate;
    }

    @JsonSetter("DeliveryDate")
    public void setDeliveryDate(String deliveryDate) {
        mDeliveryDate = deliveryDate;
    }

    @JsonGetter("PaymentType")
    @JsonWriteNullProperties
    public String getPaymentType() {
        return mPaymentType;
    }

    @JsonSetter("PaymentType")
    public void setPaymentType(String paymentType) {
        mPaymentType = paymentType;
    }

    @JsonGetter("OrderByChemistId")
    @JsonWriteNullProperties
    public Long getOrderByChemistId() {
        return mOrderByChemistId;
    }

    @JsonSetter("OrderByChemistId")
    public void setOrderByChemistId(Long orderByChemistId) {
        mOrderByChemistId = orderByChemistId;
    }
    /** END : Section - Getters and Setters **/
}
