/*
 * Carries the year and month for a sales target info call, written under the keys Year and Month
 * by Jackson 1.x.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetSalesTargetInfoRequest extends BaseRequest {

    /**
     * Both values are boxed and unchecked, so a null or out-of-range month goes into the body
     * unchanged.
     */
    private Integer mYear;
    private Integer mMonth;

    public GetSalesTargetInfoRequest( Context context ) {
        super( context );
    }

    @JsonGetter( "Year" )
    @JsonWriteNullProperties
    public Integer getYear() {
        return mYear;
    }

    @JsonSetter( "Year" )
    public void setYear( Integer mYear ) {
        this.mYear = mYear;
    }

    @JsonGetter( "Month" )
    @JsonWriteNullProperties
    public Integer getMonth() {
        return mMonth;
    }

    @JsonSetter( "Month" )
    public void setMonth( Integer mMonth ) {
        this.mMonth = mMonth;
    }
}
