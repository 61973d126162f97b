/*
 * One FAQ group read from JSON: an ID, a title under the key "titolo" and a list of questions
 * under the key "domande". Its string form is the title alone.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FaqGroup implements Serializable{
	
	public FaqGroup(){
		//empty
	}
	
	@Expose
    @SerializedName("id")
    private String id;

	@Expose
    @SerializedName("titolo")
	private String title;

    /**
     * The field has the same name as its element type FaqQuestion; the getter and setter keep that
     * spelling.
     */
    @Expose
    @SerializedName("domande")
    private List<FaqQuestion> FaqQuestion;

    public List<FaqQuestion> getFaqQuestion() {
		return FaqQuestion;
	}

	public String getId() {
		return id;
	}

	 public String getTitle() {
		return title;
	}
	 
	public void setFaqQuestion(List<FaqQuestion> faqQuestion) {
		FaqQuestion = faqQuestion;
	}

	 public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Converting a group to text shows only its title; this returns null when no title was set.
	 */
	@Override
    public String toString(){
        return this.title;
    }

}
