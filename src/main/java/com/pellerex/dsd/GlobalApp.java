/*
 * Holds in-memory state that the app's screens share for the life of the process. It covers order
 * lines and type, the screen a flow came from, a captured signature and name, workflow and sync
 * flags, and the header and credit data of the order, delivery and receival screens. Screens reach
 * it by casting getApplication(), as FrgProspects does before opening AddUpdateCustomer. Nothing
 * is saved, and every field starts null, 0 or false until set. Getters return the stored
 * references, so changing a returned list or array changes the shared state.
 */
package com.pellerex.dsd;

import android.app.Application;

import com.pellerex.dsd.ProductReceival.clsProductReceival;
import com.pellerex.objects.clsOrderItems;
import com.pellerex.objects.objActions;

import java.util.List;

public class GlobalApp extends Application {
	
	private List<clsOrderItems> orderItems;
	private int orderTypeId;
	private String orderType;
	/**
	 * FrgProspects sets "EditMode" or "AddMode" here before starting AddUpdateCustomer.
	 */
	private String comingFrom;
	private byte[] signature;
	private String signName;
	private boolean isTrigger;
	/**
	 * FrgProspects keeps its own isCameraScanned field and does not write this one.
	 */
	private boolean isCameraScanned;
	private objActions objAct;	
	private boolean isBackgroundSyncRunning;
	private boolean isOrdersQuickFlowTrigger;
	private boolean isShowCustomerScreen;
	private boolean isStartAutoSync;
	
	
	public List<clsOrderItems> getOrderItemsList() {
		return orderItems;
	}
	
	public void setOrderItemsList(List<clsOrderItems> orderItemsList){
		this.orderItems = orderItemsList;
	}
	
	public int getOrderTypeId() {
		return orderTypeId;
	}
	
	public void setOrderTypeId(int orderTypeId){
		this.orderTypeId = orderTypeId;
	}
	
	public String getOrderType(){
		return orderType;
	}
	
	public void setOrderType(String orderType){
		this.orderType = orderType;
	}
	
	public String getComingFrom() {
		return comingFrom;
	}
	
	public void setComingFrom(String comingFrom){
		this.comingFrom = comingFrom;
	}
	
	public byte[] getSignature() {
		return signature;
	}
	
	public void setSignature(byte[] signature){
		this.signature = signature;
	}
	
	public String getSignName() {
		return signName;
	}
	
	public void setSignName(String signName){
		this.signName = signName;
	}
	
	public boolean getIsTrigger() {
		return isTrigger;
	}
	
	public void setIsTrigger(boolean isTrigger){
		this.isTrigger = isTrigger;
	}
	
	public objActions getObjAct() {
		return objAct;
	}
	
	public void setObjAct(objActions activity){
		this.objAct = activity;
	}
	
	public boolean getIsCameraScanned() {
		return isCameraScanned;
	}
	
	public void setIsCameraScanned(boolean isCameraScanned){
		this.isCameraScanned = isCameraScanned;
	}
	
	public boolean getIsBackgroundSyncRunning() {
		return isBackgroundSyncRunning;
	}
	
	public void setIsBackgroundSyncRunning(boolean isBackgroundSyncRunning){
		this.isBackgroundSyncRunning = isBackgroundSyncRunning;
	}

	
	public boolean getIsOrdersQuickFlowTrigger() {
		return isOrdersQuickFlowTrigger;
	}
	
	public void setIsOrdersQuickFlowTrigger(boolean isOrdersQuickFlowTrigger){
		this.isOrdersQuickFlowTrigger = isOrdersQuickFlowTrigger;
	}
	
	/**
	 * The getter and setter names differ in wording, but both use the isShowCustomerScreen field.
	 */
	public boolean getIsShowAllCustomersScreen() {
		return isShowCustomerScreen;
	}
	
	public void setIsShowAllCustomerScreen(boolean isShowCustomerScreen){
		this.isShowCustomerScreen = isShowCustomerScreen;
	}
	
	public boolean getIsStartAutoSync() {
		return isStartAutoSync;
	}
	
	public void setIsStartAutoSync(boolean isStartAutoSync){
		this.isStartAutoSync = isStartAutoSync;
	}

	// Order state of the other-version screens (Order_V1, Delivery_V1, ProductReceival)
	private List<clsOrderItems> creditItem;
	private String creditType;
	private String orderScreenMode;
	private String poNumber;
	private String notes;
	private String deliveryDate;
	private String orderNumber;
	private String orderDate;
	private long historyOrderId;
	private int historyCreditId;
	private List<clsProductReceival> productReceivalList;

	public List<clsOrderItems> getCreditItem() { return creditItem; }
	public void setCreditItem(List<clsOrderItems> creditItem) { this.creditItem = creditItem; }
	public String getCreditType() { return creditType; }
	public void setCreditType(String creditType) { this.creditType = creditType; }
	public String getOrderScreenMode() { return orderScreenMode; }
	public void setOrderScreenMode(String orderScreenMode) { this.orderScreenMode = orderScreenMode; }
	public String getPoNumber() { return poNumber; }
	public void setPoNumber(String poNumber) { this.poNumber = poNumber; }
	public String getNotes() { return notes; }
	public void setNotes(String notes) { this.notes = notes; }
	public String getDeliveryDate() { return deliveryDate; }
	public void setDeliveryDate(String deliveryDate) { this.deliveryDate = deliveryDate; }
	public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
	public void setOrderDate(String orderDate) { this.orderDate = orderDate; }
	public long getHistoryOrderId() { return historyOrderId; }
	public void setHistoryOrderId(long historyOrderId) { this.historyOrderId = historyOrderId; }
	public void setHistoryCreditId(int historyCreditId) { this.historyCreditId = historyCreditId; }
	public List<clsProductReceival> getProductReceivalList() { return productReceivalList; }
	public void setProductReceivalList(List<clsProductReceival> productReceivalList) { this.productReceivalList = productReceivalList; }
	
}
