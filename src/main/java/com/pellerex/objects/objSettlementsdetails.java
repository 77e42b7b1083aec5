/*
 * Holds the per-method breakdown of a settlement, linked to its header by SettlementId and by
 * UniqueId and SubUniqueId text. For each payment method, and for the total, there are three
 * doubles named Actual, Balance and Amount. Nothing here computes any of them, so each value is
 * exactly what a caller stored.
 */
package com.pellerex.objects;

public class objSettlementsdetails {

    public int Id;
    /**
     * SettlementId is long while Id is int.
     */
    public long SettlementId;
    public String UniqueId;
    public String SubUniqueId;
    /**
     * The Actual, Balance and Amount fields of each method are set independently, so a caller that
     * changes one updates any related field itself.
     */
    public double CashActualAmount;
    public double CashBalanceAmount;
    public double CashAmount;
    public double ChequesActualAmount;
    public double ChequesBalanceAmount;
    public double ChequesAmount;
    public double CreditCardActualAmount;
    public double CreditCardBalanceAmount;
    public double CreditCardAmount;
    public double TransfersActualAmount;
    public double TransfersBalanceAmount;
    public double TransfersAmount;
    public double CreditReturnActualAmount;
    public double CreditReturnBalanceAmount;
    public double CreditReturnAmount;
    public double BankingActualAmount;
    public double BankingBalanceAmount;
    public double BankingAmount;
    public double CreditActualAmount;
    public double CreditBalanceAmount;
    public double CreditAmount;
    public double ExpensesActualAmount;
    public double ExpensesBalanceAmount;
    public double ExpensesAmount;

    /**
     * The total triple is stored, not summed from the per-method fields.
     */
    public double TotalActualAmount;
    public double TotalBalanceAmount;
    public double TotalAmount;

    public int CreatedBy;
    public String CreatedDate;
    public int IsSync;
    public int ModifiedBy;
    public String ModifiedDate;

}
