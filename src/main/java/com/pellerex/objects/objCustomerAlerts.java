/*
 * Holds one alert for a customer by a user, with optional product, batch number, expiration date,
 * event date range, competitor and category. Review state is an int flag with reviewer id and
 * date; all dates are strings and customer, user and audit ids are long.
 */
package com.pellerex.objects;

public class objCustomerAlerts {
    public long Id;
    public String UniqueId;
    public String Name;
    public String Description;
    public String Type;
    public long CustomerId;
    public long UserId;
    public String Comments;
    public int ProductId;
    public String BatchNumber;
    public String ExpirationDate;
    public String Date;
    public String StartDateEvent;
    public String EndDateEvent;
    public int IsReviewed;
    public long ReviewedBy;
    public String ReviewedDate;
    public long CreatedBy;
    public long ModifiedBy;
    public String ModifiedDate;
    public int IsSync;
    public String CreatedDate;
    public String AlertProductType;
    public int CompetitorId;
    public int CategoryId;
}
