/*
 * Request body pairing an exam id with a list of answer beans. Jackson writes the list as the JSON
 * array "AnswerList" and the id as "ExamId", and reads them back under the same names.
 */
package com.zentadex.request;

import android.content.Context;

import com.zentadex.response.beans.ExamQuestionChoicesBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.annotate.JsonWriteNullProperties;

public class SubmitExamRequest extends BaseRequest
{
	/**
	 * The setter stores the caller's list reference, so later changes to that list appear when the
	 * request is serialized.
	 */
	private List<ExamQuestionChoicesBean> 	mAnswerList;
	private Long mExamId;

	public SubmitExamRequest(Context context)
	{
		super(context);
	}

	@JsonGetter("AnswerList")
	@JsonWriteNullProperties
	public List<ExamQuestionChoicesBean> getAnswerList()
	{
		return mAnswerList;
	}

	@JsonSetter("AnswerList")
	public void setAnswerList(List<ExamQuestionChoicesBean> mAnswerList)
	{
		this.mAnswerList = mAnswerList;
	}

	@JsonGetter("ExamId")
	@JsonWriteNullProperties
	public Long getExamId()
	{
		return mExamId;
	}

	@JsonSetter("ExamId")
	public void setExamId(Long mExamId)
	{
		this.mExamId = mExamId;
	}
}
