/*
 * Holds the filters for a product-wise sales plan list: a chemist id, a person id, and a month and
 * year sent under the keys XMonth and XYear. Jackson 1.x maps each field through its annotated
 * getter and setter, and the Context given at construction goes to the base request.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

/**
 * Keys in incoming JSON that have no matching setter are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetProductWiseSalesPlanListRequest extends BaseRequest {
    private Long mChemistId;
    /**
     * Month and year are stored separately and are not checked, so values outside a calendar range
     * pass through unchanged.
     */
    private Integer mXMonth;
    private Integer mXYear;
    private Long mPersonId;


    public GetProductWiseSalesPlanListRequest(Context context) {
        super(context);
    }

    @JsonGetter("XMonth")
    @JsonWriteNullProperties
    public Integer getXMonth() {
        return mXMonth;
    }

    @JsonSetter("XMonth")
    public void setXMonth(Integer mXMonth) {
        this.mXMonth = mXMonth;
    }

    @JsonGetter("XYear")
    @JsonWriteNullProperties
    public Integer getXYear() {
        return mXYear;
    }

    @JsonSetter("XYear")
    public void setXYear(Integer mXYear) {
        this.mXYear = mXYear;
    }

    @JsonGetter("PersonId")
    @JsonWriteNullProperties
    public Long getPersonId() {
        return mPersonId;
    }

    @JsonSetter("PersonId")
    public void setPersonId(Long mPersonId) {
        this.mPersonId = mPersonId;
    }


    @JsonGetter("ChemistId")
    @JsonWriteNullProperties
    public Long getChemistId() {
        return mChemistId;
    }

    @JsonSetter("ChemistId")
    public void setChemistId(Long mChemistId) {
        this.mChemistId = mChemistId;
    }
}
