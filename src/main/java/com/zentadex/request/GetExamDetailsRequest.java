/*
 * Carries an exam code and an exam id for an exam details lookup, each mapped by Jackson to the
 * keys ExamCode and ExamId through its getter and setter pair.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetExamDetailsRequest extends BaseRequest {
    /**
     * Both identifiers are independent fields; neither setter clears or checks the other.
     */
    private String mExamCode;
    private Long mExamId;

    public GetExamDetailsRequest(Context context) {
        super(context);
    }

    @JsonGetter("ExamCode")
    @JsonWriteNullProperties
    public String getExamCode() {
        return mExamCode;
    }

    @JsonSetter("ExamCode")
    public void setExamCode(String mExamCode) {
        this.mExamCode = mExamCode;
    }

    @JsonGetter("ExamId")
    @JsonWriteNullProperties
    public Long getExamId() {
        return mExamId;
    }

    @JsonSetter("ExamId")
    public void setExamId(Long mExamId) {
        this.mExamId = mExamId;
    }
}
