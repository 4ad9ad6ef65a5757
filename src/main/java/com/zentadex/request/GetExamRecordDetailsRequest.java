/*
 * Wraps one exam record id, which Jackson writes and reads under the key ExamRecordId through the
 * annotated getter and setter.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetExamRecordDetailsRequest extends BaseRequest {
    /**
     * A boxed Long, so it stays null until setExamRecordId is called.
     */
    private Long mExamRecordId;

    public GetExamRecordDetailsRequest(Context context) {
        super(context);
    }

    @JsonGetter("ExamRecordId")
    @JsonWriteNullProperties
    public Long getExamRecordId() {
        return mExamRecordId;
    }

    @JsonSetter("ExamRecordId")
    public void setExamRecordId(Long mExamRecordId) {
        this.mExamRecordId = mExamRecordId;
    }
}
