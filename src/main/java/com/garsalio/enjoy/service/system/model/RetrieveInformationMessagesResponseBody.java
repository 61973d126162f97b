/*
 * Information messages response holding a still time, an automatic swipe flag and three lists of
 * InformationsData, LayersData and CardsData. The lists start empty, so they are non-null unless
 * the JSON or a setter puts null in them.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericResponseBody;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RetrieveInformationMessagesResponseBody extends GenericResponseBody implements Serializable {
    
    /**
     * Boxed Integer, so it is null when the key is missing; automaticSwipe below is primitive and
     * reads as false instead.
     */
    @Expose
    @SerializedName("stillTime")
    private Integer stillTime;
    
    @Expose
    @SerializedName("automaticSwipe")
    private boolean automaticSwipe;
    
	@Expose
	@SerializedName("informationsData")
	private List<InformationsData> informationsData = new ArrayList<>();

	/**
	 * There is no setter for layersData, so outside deserialization it keeps its initial empty
	 * list.
	 */
	@Expose
	@SerializedName("layersData")
	private List<LayersData> layersData = new ArrayList<>();
	
	@Expose
	@SerializedName("cardsData")
	private List<CardsData> cardsData = new ArrayList<>();

	public Integer getStillTime() {
		return stillTime;
	}
	
	public boolean isAutomaticSwipe() {
		return automaticSwipe;
	}
	
	public List<InformationsData> getInformationsData() {
		return informationsData;
	}
	
	public List<LayersData> getLayersData(){
		return layersData;
	}
	
	public List<CardsData> getCardsData(){
		return cardsData;
	}
	public void setCardsData(List<CardsData> cardsData) {
		this.cardsData = cardsData;
	}

	public void setInformationsData(List<InformationsData> informationsData) {
		this.informationsData = informationsData;
	}

    
}
