/*
 * Request body that asks for the details of one training content item. Its only field is the
 * content id, bound to the TrainingContentId key.
 */
package com.zentadex.request;

import android.content.Context;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class GetTrainingContentDetailsRequest extends BaseRequest {

    /**
     * Stays null until set; nothing here requires it before the request is sent.
     */
    private Long mTrainingContentId;

    public GetTrainingContentDetailsRequest(Context context) {
        super(context);
    }

    @JsonGetter("TrainingContentId")
    @JsonWriteNullProperties
    public Long getTrainingContentId() {
        return mTrainingContentId;
    }

    @JsonSetter("TrainingContentId")
    public void setTrainingContentId(Long trainingContentId) {
        this.mTrainingContentId = trainingContentId;
    }
}
