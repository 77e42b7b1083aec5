/*
 * Builds a PDF order ticket for one order header id and writes it to a fixed file on external
 * storage. create_pdf loads the order header from the database into static fields, opens an iText
 * Document and calls the section builders from top to bottom: company block, order and customer
 * details, optional promo row, customer name and address, product lines, subtotal, taxes and
 * total, signature, banners. The sections share state only through static fields. create_pdf sets
 * the header values and dbHelper, and addOrderProductsList resets and sums the totals that
 * addOrderSubTotal and addOrderTaxAndTotal then print, so that order must be kept. Labels come
 * from CommonFunction.GetTranslation with fixed keys, and values come from the database.
 */
package com.pellerex.pdf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.pellerex.commonfunction.CommonFunction;
import com.pellerex.dsd.database_helper.DatabaseHelper;
import com.pellerex.dsd.database_helper.LoginImage;
import com.pellerex.dsd.database_helper.PromosTable;
import com.pellerex.objects.objOrders;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * All state lives in static fields, so every instance and every call share the same order values,
 * totals and DatabaseHelper; each call overwrites what the previous one left.
 */
public class pdf_create {

    /**
     * Assigned in create_pdf and reused by addOrderProductsList and addSignature, so those
     * sections work only after create_pdf has set it.
     */
    static DatabaseHelper dbHelper;
	/**
	 * Source of every translated label, looked up by key through the Context passed into each
	 * section.
	 */
	static CommonFunction cm = new CommonFunction();
	/**
	 * Currency formatter for the device's default locale; under a US English locale, for example,
	 * 14.5 prints as "$14.50".
	 */
	static NumberFormat format = NumberFormat.getCurrencyInstance();
	/**
	 * Prints quantities as whole numbers with thousands grouping; fractions are rounded half-even,
	 * so 1234.6 prints as "1,235" and 2.5 as "2".
	 */
	static DecimalFormat formatter = new DecimalFormat("#,###,###");
    /**
     * Header values filled from the header cursor in create_pdf and read later by the detail, name
     * and address sections.
     */
    static String OrderNumber ="";
    static String OrderDate="";
    static String DeliveryDate="";
    static String OrderType="";
    static String Territory="";
    static String SaleRep="";
    static String Branch="";
    static String CustomerNumber="";
    static String CustomerName = "";
    static String Contact = "Store Manager";
    static String CustomerAddress = "";
    /**
     * Order header id passed to create_pdf; later sections use it to query the detail rows and the
     * signature record.
     */
    static long HeaderId = 0;
    /**
     * Running totals: addOrderProductsList zeroes and sums them line by line, and the subtotal and
     * tax sections only read them afterwards.
     */
    static float Tax1 = 0;
    static float Tax2 = 0;
    static float Tax3 = 0;
    static float TotalWithTax = 0;
    static float SubTotal = 0;
    static float SubQtyTotal = 0;
    /**
     * Times Roman fonts: 18-pt bold for the company name and the signature spacer, 16-pt bold for
     * the banners and signature label, 12-pt bold for labels and totals, 12-pt normal for values.
     */
    private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
            Font.BOLD);
    private static Font redFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.NORMAL, BaseColor.RED);
    private static Font subFont = new Font(Font.FontFamily.TIMES_ROMAN, 16,
            Font.BOLD);
    private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.BOLD);

    private static Font smallNormal = new Font(Font.FontFamily.TIMES_ROMAN, 12,
            Font.NORMAL);



	/**
	 * Loads the header, then writes the ticket to DSD/OrderTicket/OrderTicket.pdf under the
	 * external storage root. The stream is opened without append, so any existing ticket is
	 * replaced. Exceptions from file opening, number parsing or any section are caught at the
	 * bottom and only printed, so the caller gets no result or error signal.
	 */
	public void create_pdf(Context context,long OrderHeaderId) {
 
    dbHelper = new DatabaseHelper(context);
    HeaderId = OrderHeaderId;
	Cursor c = dbHelper.Orders_getRecordByHeaderId(HeaderId);
	// Every row overwrites the same fields, so with several rows the last one wins; with no rows
	// the fields keep the values from an earlier call or their initial values.
	if (c.moveToFirst()) {
	do {
			
	
		//set the order details
 		OrderNumber = c.getString(c.getColumnIndex("OrderNumber"));
 		OrderDate = c.getString(c.getColumnIndex("OrderDate"));
 		DeliveryDate = c.getString(c.getColumnIndex("DeliveryDate"));
 		OrderType = c.getString(c.getColumnIndex("RouteType"));
 		Territory = c.getString(c.getColumnIndex("RouteName"));
 		// Joined as LastName1/LastName2/FirstName; a null column appears as the text "null"
 		// through string concatenation.
 		SaleRep = c.getString(c.getColumnIndex("SalesRepLastName1")) + "/" + c.getString(c.getColumnIndex("SalesRepLastName2")) + "/" + c.getString(c.getColumnIndex("SalesRepFirstName")) ;
 		Branch = c.getString(c.getColumnIndex("Branch"));
 		
 		CustomerNumber = c.getString(c.getColumnIndex("CustomerNumber"));
 		CustomerName = c.getString(c.getColumnIndex("CustomerName"));
 		// Joined with ", ", so "Main St 5", "Suite 2", "Springfield" and "IL" give "Main St 5,
 		// Suite 2, Springfield, IL".
 		CustomerAddress = c.getString(c.getColumnIndex("CustomerAddress1"))  + ", " + c.getString(c.getColumnIndex("CustomerAddress2")) + ", " + c.getString(c.getColumnIndex("City")) + ", " + c.getString(c.getColumnIndex("States"));
 		
	}while (c.moveToNext());
	}
	// Closed before any PDF work; from here on, the header values exist only in the static fields.
	c.close();

	try {

		File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/DSD/OrderTicket");
        // Creates the whole folder chain on first use and leaves an existing directory alone.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }

    File file = new File(dir,  "OrderTicket.pdf");
    Document document = new Document();
    // Binding the writer before open() sends everything added to the document into the file
    // stream; document.close() later flushes and closes it.
    PdfWriter.getInstance(document, new FileOutputStream(file));

    document.open();
    // Sections are added in reading order. The order also matters for state: addOrderProductsList
    // must run before addOrderSubTotal and addOrderTaxAndTotal, which print the totals it builds.
    addMetaData(document);
    addCompanyNameAndAddress(document,context);
    addOrderDetailandCustomerDetails(document,context);

        PromosTable promosTable = new PromosTable(context);
        // An empty string means no promo is linked to this order, and the promo row is skipped.
        String promoNumber =  promosTable.getPromoNumberByOrderId(HeaderId);
        if(!promoNumber.equals("")) {
          addPromoNumber(document,context,promoNumber);
        }



    addCustomerNameContact(document,context);
    addCustomerAddress(document,context);
        addOrderProductsList(document,context);
    addOrderSubTotal(document,context);
    addOrderTaxAndTotal(document,context);
    addSignature(document,context);
    addBanners(document,context);

    // Finalises the PDF and the file; if an earlier step throws, control jumps to the catch and
    // this line is not reached.
    document.close();


} catch (Exception e) {
    e.printStackTrace();
}

}

    // Document metadata of the generated PDF
    private static void addMetaData(Document document) {
        // Only fixed strings are written; nothing from the order goes into the document info.
        document.addTitle("My first PDF");
        document.addSubject("Using iText");
        document.addKeywords("Java, PDF, iText");
        document.addAuthor("Sample Author");
        document.addCreator("Sample Author");
    }

    /**
     * Builds a centred, borderless single-column block: the company logo from LoginImage when
     * present, then the company name in the large font, TIN, address, city and state, and phone,
     * one per row.
     */
    private static void addCompanyNameAndAddress(Document document,Context context)
            throws DocumentException {


        Paragraph preface = new Paragraph();
        // We add one empty line
        addEmptyLine(preface, 1);

        document.add(preface);
        PdfPTable table = new PdfPTable(1);



        // Logo problems are caught here, so a missing or undecodable image drops only the logo row
        // and the text rows are still added.
        try {
            LoginImage tableLogin = new LoginImage(context);
            byte[] personImage = tableLogin.loginImage_getCompanyImage();

            // Null or empty bytes skip the logo without adding any cell.
            if (personImage != null && personImage.length > 0) {
                // Convert the byte array to a Bitmap
                Bitmap userImage = BitmapFactory.decodeByteArray(personImage, 0, personImage.length);
                // BitmapFactory returns null for bytes it cannot decode, and compress then throws
                // into the catch below. Otherwise the Bitmap is re-encoded as PNG bytes for
                // Image.getInstance. PNG is lossless, so the quality value 100 has no effect.
                ByteArrayOutputStream userImageStream = new ByteArrayOutputStream();
                userImage.compress(Bitmap.CompressFormat.PNG, 100, userImageStream);

                //creating image
                com.itextpdf.text.Image  i = com.itextpdf.text.Image.getInstance(userImageStream.toByteArray());



                // The logo cell is borderless, centred and fixed at 75 points tall.
                PdfPCell cimage = new PdfPCell(com.itextpdf.text.Image.getInstance(i));
                cimage.setBorder(0);
                cimage.setFixedHeight(75);
                cimage.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
                table.addCell(cimage);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        String Text = cm.GetTranslation(context,"OrderTicket_CompanyName");
         Chunk cText = new Chunk(Text, catFont);
        PdfPCell c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = cm.GetTranslation(context,"OrderTicket_TIN");
            cText = new Chunk(Text, smallNormal);
            c1 = new PdfPCell(new Phrase(cText));
            c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            c1.setBorder(0);
            table.addCell(c1);



            // The trailing ", " is part of the text, so the address row ends with a comma and a
            // space.
            Text = cm.GetTranslation(context,"OrderTicket_Address1") + ", " + cm.GetTranslation(context,"OrderTicket_Address2")+ ", " ;
            cText = new Chunk(Text, smallNormal);
            c1 = new PdfPCell(new Phrase(cText));
            c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            c1.setBorder(0);
            table.addCell(c1);

            // City and state are joined with ", " and end with a period, e.g. "Springfield, IL.".
            Text = cm.GetTranslation(context,"OrderTicket_City") + ", " + cm.GetTranslation(context,"OrderTicket_State") + ".";
            cText = new Chunk(Text, smallNormal);
            c1 = new PdfPCell(new Phrase(cText));
            c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
            c1.setBorder(0);
            table.addCell(c1);
        Text = cm.GetTranslation(context,"OrderTicket_Phone") + ".";
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);
        document.add(table);

    }

    /**
     * Builds four borderless rows in a five-column table. Cells are filled row-major as label, " :
     * value", spacer, label, " : value". The pairs are order number with territory, order date
     * with sales rep, delivery date with branch, and order type with customer number. Inserting or
     * removing a cell shifts every later pair into the wrong column.
     */
    private static void addOrderDetailandCustomerDetails(Document document,Context context)
            throws DocumentException {

        Paragraph preface = new Paragraph();
        // We add two empty lines
        addEmptyLine(preface, 2);

        document.add(preface);
        PdfPTable table = new PdfPTable(5);

       String Text = cm.GetTranslation(context,"OrderTicket_OrderNumber");
        Chunk cText = new Chunk(Text, smallBold);
        PdfPCell c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

      // Values are prefixed with " : " so they read as "label : value" across the two cells.
      Text = " : " +  OrderNumber;
      cText = new Chunk(Text, smallNormal);
       c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        // Narrow spacer column that separates the left label/value pair from the right one.
        Text = "  ";
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);


       Text = cm.GetTranslation(context,"OrderTicket_Territory");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = " : " +  Territory;
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

       Text = cm.GetTranslation(context,"OrderTicket_OrderDate");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = " : " +  OrderDate;
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "  ";
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);


       Text = cm.GetTranslation(context,"OrderTicket_SalesRep");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = " : " +  SaleRep;
        cText = new Chunk(Text, smallNormal);
         c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

      // The translation key is used exactly as written, including its space.
      Text = cm.GetTranslation(context,"OrderTicket_Delivery Date");
        cText = new Chunk(Text, smallBold);
       c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

      Text = " : " +  DeliveryDate;
        cText = new Chunk(Text, smallNormal);
         c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

         Text = "  ";
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);




       Text = cm.GetTranslation(context,"Branch");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = " : " +  Branch;
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

       Text = cm.GetTranslation(context,"OrderTicket_OrderType");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = " : " +  OrderType;
        cText = new Chunk(Text, smallNormal);
         c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "  ";
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);


       Text = cm.GetTranslation(context,"OrderTicket_CustomerNumber");
        cText = new Chunk(Text, smallBold);
         c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = " : " +  CustomerNumber;
        cText = new Chunk(Text, smallNormal);
         c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);



        // The relative widths sum to 105. The first label column gets 20/105, about 19% of the
        // table width, the first value column 37/105, about 35%, and the spacer 4/105, under 4%.
        table.setWidths(new float[]{20,37,4,19,25});


        document.add(table);

    }
    /**
     * Builds one borderless row in the same five-column shape as the customer-name row: label, " :
     * numbers", spacer and two empty cells. The label is plural when the string contains a comma,
     * so "12,15" gets the "Promo Numbers" label and "12" gets "Promo Number".
     */
    private static void addPromoNumber (Document document,Context context,String promoNumbers)
            throws DocumentException {

        PdfPTable table = new PdfPTable(5);

        String Text = "";
        Chunk cText = null;
        PdfPCell c1 = null;

        if(promoNumbers.contains(",")) {
            Text = cm.GetTranslation(context, "Promo Numbers");
                    cText = new Chunk(Text, smallBold);
            c1 = new PdfPCell(new Phrase(cText));
            c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
            c1.setBorder(0);
            table.addCell(c1);

        }else {
                    Text = cm.GetTranslation(context, "Promo Number");
            cText = new Chunk(Text, smallBold);
            c1 = new PdfPCell(new Phrase(cText));
            c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
            c1.setBorder(0);
            table.addCell(c1);

        }

            // The whole promo string is printed as given, commas included.
            Text = " : " +  promoNumbers;
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "  ";
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        // The two empty trailing cells complete the five-cell row; iText does not render a row
        // left incomplete.
        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);



        // Same widths as the customer-name table, summing to 105, so the promo value lines up with
        // the customer name: label 25/105, about 24%, and value 60/105, about 57%.
        table.setWidths(new float[]{25,60,10,5,5});



        document.add(table);

    }

    /**
     * Adds one blank line, then one borderless row: label, " : name", spacer, and two empty cells
     * that make up the five cells iText needs to render the row.
     */
    private static void addCustomerNameContact(Document document,Context context)
            throws DocumentException {

        Paragraph preface = new Paragraph();
        // We add one empty line
        addEmptyLine(preface, 1);

        document.add(preface);
        PdfPTable table = new PdfPTable(5);

        String Text = cm.GetTranslation(context,"OrderTicket_CustomerName");
        Chunk cText = new Chunk(Text, smallBold);
        PdfPCell c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = " : " +  CustomerName;
        cText = new Chunk(Text, smallNormal);
         c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "  ";
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

       Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallNormal);
         c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);



        // Same 25/60/10/5/5 proportions as the promo row, so both value columns start at the same
        // position.
        table.setWidths(new float[]{25,60,10,5,5});



        document.add(table);

    }
    /**
     * Builds a two-column row with widths 15:90. The label takes about 14% of the width, and the
     * full joined address wraps within the remaining 86%.
     */
    private static void addCustomerAddress (Document document,Context context)
            throws DocumentException {

        PdfPTable table = new PdfPTable(2);

       String Text = cm.GetTranslation(context,"OrderTicket_CustomerAddress");
        Chunk cText = new Chunk(Text, smallBold);
        PdfPCell c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);

         Text = " : " + CustomerAddress;
        cText = new Chunk(Text, smallNormal);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
        c1.setBorder(0);
        table.addCell(c1);



        table.setWidths(new float[]{15,90});

        document.add(table);

    }
    /**
     * Builds a bordered product grid: a header row of translated titles, then one row per detail
     * line of the order. The same loop builds the quantity, amount, tax and total sums that later
     * sections print.
     */
    private static void addOrderProductsList(Document document,Context context)
            throws DocumentException {

        Paragraph preface = new Paragraph();
        // We add one empty line
        addEmptyLine(preface, 1);


        document.add(preface);

        PdfPTable table = new PdfPTable(5);

        String Text = cm.GetTranslation(context,"OrderTicket_ProductNumber");
        Chunk cText = new Chunk(Text, smallBold);
         PdfPCell c1 = new PdfPCell(new Phrase(cText));
        // Header cells keep iText's default border, unlike the borderless tables above, which
        // makes the grid visible.
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        table.addCell(c1);

       Text = cm.GetTranslation(context,"OrderTicket_ProductName");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        table.addCell(c1);

        Text = cm.GetTranslation(context,"OrderTicket_UnitaryPrice");
        cText = new Chunk(Text, smallBold);
         c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        table.addCell(c1);

        Text = cm.GetTranslation(context,"OrderTicket_Quantity");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        table.addCell(c1);

        Text = cm.GetTranslation(context, "Amount");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        table.addCell(c1);



        // Zeroed here because the totals are static and would otherwise carry over from a previous
        // ticket.
        Tax1 = 0;
        Tax2 = 0;
        Tax3 = 0;
        SubTotal = 0;
        TotalWithTax = 0;
        SubQtyTotal = 0;

        //add products details
        Cursor c = dbHelper.Ordersdetails_getTicketRecordByHeaderId(HeaderId);
        // With no detail rows, only the header row is added and all totals stay at zero.
        if (c.moveToFirst()) {
            do {


                String ProductNumber = c.getString(c.getColumnIndex("ProductNumber"));
                String ProductName = c.getString(c.getColumnIndex("ProductName"));
                // Numbers are stored as strings and parsed with Float.parseFloat. A null or
                // non-numeric value throws, the exception leaves this method and reaches
                // create_pdf's catch, and the later sections are not added.
                float UnitPrice = Float.parseFloat(c.getString(c.getColumnIndex("UnitPrice")));
                float Qty = Float.parseFloat(c.getString(c.getColumnIndex("Qty")));
                // Two lines with Qty 3 and 2 and Total 10.5 and 4 give SubQtyTotal 5 and SubTotal
                // 14.5.
                SubQtyTotal = SubQtyTotal + Qty;

                float ToatlWithoutTax = Float.parseFloat(c.getString(c.getColumnIndex("Total")));
                SubTotal = SubTotal + ToatlWithoutTax;

                // Each tax column is summed separately across all lines, giving one figure per tax
                // for addOrderTaxAndTotal.
                Tax1 = Tax1 + Float.parseFloat(c.getString(c.getColumnIndex("Tax1")));
                Tax2 = Tax2 + Float.parseFloat(c.getString(c.getColumnIndex("Tax2")));
                Tax3 = Tax3 + Float.parseFloat(c.getString(c.getColumnIndex("Tax3")));
                // The grand total is the sum of each line's stored TotalAmount; it is not
                // recomputed here from SubTotal and the three taxes.
                TotalWithTax = TotalWithTax + Float.parseFloat(c.getString(c.getColumnIndex("TotalAmount")));

                Text = ProductNumber;
                cText = new Chunk(Text, smallNormal);
                 c1 = new PdfPCell(new Phrase(cText));
                // Product number and the numeric columns are right-aligned, and the product name
                // is left-aligned.
                c1.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
                table.addCell(c1);

                Text = ProductName;
                 cText = new Chunk(Text, smallNormal);
                PdfPCell c2 = new PdfPCell(new Phrase(cText));
                c2.setHorizontalAlignment(Paragraph.ALIGN_LEFT);
                table.addCell(c2);

                Text = format.format(UnitPrice);
               cText = new Chunk(Text, smallNormal);
                c2 = new PdfPCell(new Phrase(cText));
                c2.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
                table.addCell(c2);

                // Quantities use the whole-number formatter, so a fractional quantity is shown
                // rounded.
                Text = formatter.format(Qty);
                cText = new Chunk(Text, smallNormal);
                c2 = new PdfPCell(new Phrase(cText));
                c2.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
                table.addCell(c2);

                Text = format.format(ToatlWithoutTax);
                cText = new Chunk(Text, smallNormal);
                PdfPCell c3 = new PdfPCell(new Phrase(cText));
                c3.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
                table.addCell(c3);


            } while (c.moveToNext());

        }
        c.close();

        // The relative widths sum to 100, giving 20%, 30%, 20%, 15% and 15%. The subtotal and tax
        // tables reuse them, so their figures sit under the price, quantity and amount columns.
        table.setWidths(new float[]{20,30,20,15,15});
        document.add(table);

    }

    /**
     * Builds one row: two borderless empty cells under product number and name, then bordered
     * cells holding the subtotal label under unit price, the total quantity under quantity, and
     * SubTotal under amount. It reads the totals that addOrderProductsList has just built.
     */
    private static void addOrderSubTotal(Document document,Context context)
            throws DocumentException {

        PdfPTable table = new PdfPTable(5);

        String Text = "";
        Chunk cText = new Chunk(Text, smallBold);
        PdfPCell c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = cm.GetTranslation(context,"OrderTicket_SubTotal");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        table.addCell(c1);

        // Total quantity uses the same whole-number formatting as each line, e.g. 5 prints as "5".
        Text = formatter.format(SubQtyTotal);
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        table.addCell(c1);


        Text = format.format(SubTotal);
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        table.addCell(c1);
        table.setWidths(new float[]{20,30,20,15,15});
        document.add(table);

    }

    /**
     * Builds four rows of five cells. Each row has three borderless empty cells, then a bordered
     * label and currency amount under the quantity and amount columns. The rows are Tax1, Tax2,
     * Tax3 and the grand total, in that order, and their twenty cells fill the four rows exactly.
     */
    private static void addOrderTaxAndTotal(Document document,Context context)
            throws DocumentException {

        PdfPTable table = new PdfPTable(5);

        String Text = "";
        Chunk cText = new Chunk(Text, smallBold);
        PdfPCell c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);


        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = cm.GetTranslation(context,"OrderTicket_Tax1");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        table.addCell(c1);

        Text = format.format(Tax1);
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = cm.GetTranslation(context,"OrderTicket_Tax2");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        table.addCell(c1);

        Text = format.format(Tax2);
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = cm.GetTranslation(context,"OrderTicket_Tax3");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        table.addCell(c1);

        Text = format.format(Tax3);
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = "";
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = cm.GetTranslation(context,"Total");
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        table.addCell(c1);

        // A local formatter shadows the static one for the total; both come from
        // getCurrencyInstance for the default locale, so the output format matches.
        NumberFormat format = NumberFormat.getCurrencyInstance();
        Text = format.format(TotalWithTax);
        cText = new Chunk(Text, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        table.addCell(c1);
        // Same widths as the product grid, so the labels and amounts stay under the quantity and
        // amount columns.
        table.setWidths(new float[]{20,30,20,15,15});
        document.add(table);

    }

    /**
     * Builds a right-aligned single-column block after a blank line: a spacer row, the translated
     * "Customer Signature" label, the stored signature image if any, and the signer's name. The
     * signature record is read by HeaderId, so create_pdf must already have set it.
     */
    private static void addSignature(Document document,Context context)
            throws DocumentException {

         String Text = "";
        objOrders ob  =  dbHelper.orders_getSignatureById(HeaderId);
            String signatureName = ob.SignName;

         Paragraph preface = new Paragraph();
        // We add one empty line
        addEmptyLine(preface, 1);
        document.add(preface);


        PdfPTable table = new PdfPTable(1);

        // The empty text gives a blank spacer row above the label.
        Chunk cText = new Chunk(Text, catFont);
        PdfPCell c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        //add customer signature

        String Text1 = cm.GetTranslation(context,"Customer Signature");
        cText = new Chunk(Text1, subFont);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
        c1.setBorder(0);
        table.addCell(c1);

        // Same decode and PNG re-encode as the logo; a signature that cannot be decoded drops only
        // the image row, and the name row is still added.
        try {

            byte[] personImage = ob.Signature;

            if (personImage != null && personImage.length > 0) {
                // Convert the byte array to a Bitmap
                Bitmap userImage = BitmapFactory.decodeByteArray(personImage, 0, personImage.length);

                ByteArrayOutputStream userImageStream = new ByteArrayOutputStream();
                userImage.compress(Bitmap.CompressFormat.PNG, 100, userImageStream);

                //creating image
                com.itextpdf.text.Image  i = com.itextpdf.text.Image.getInstance(userImageStream.toByteArray());


                PdfPCell cimage = new PdfPCell(com.itextpdf.text.Image.getInstance(i));
                cimage.setBorder(0);
                // Height is fixed at 75 points, matching the logo cell.
                cimage.setFixedHeight(75);
                cimage.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
                table.addCell(cimage);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


        // A null name becomes an empty string, so the last row is still added and the block keeps
        // its shape.
        if(signatureName == null) {
            signatureName = "";
        }

        //add signatureName
        String Text2 = signatureName;
        cText = new Chunk(Text2, smallBold);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_RIGHT);
         c1.setBorder(0);
        table.addCell(c1);
        document.add(table);
    }

    /**
     * Adds a blank line, then three translated banner lines, centred in 16-pt bold and borderless,
     * as the last content of the ticket.
     */
    private static void addBanners(Document document,Context context)
            throws DocumentException {

         Paragraph preface = new Paragraph();
        // We add one empty line
        addEmptyLine(preface, 1);
        document.add(preface);

       PdfPTable table = new PdfPTable(1);

        String Text = cm.GetTranslation(context,"OrderTicket_Banner1");
        Chunk cText = new Chunk(Text, subFont);
        PdfPCell c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = cm.GetTranslation(context,"OrderTicket_Banner2");
        cText = new Chunk(Text, subFont);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        Text = cm.GetTranslation(context,"OrderTicket_Banner3");
        cText = new Chunk(Text, subFont);
        c1 = new PdfPCell(new Phrase(cText));
        c1.setHorizontalAlignment(Paragraph.ALIGN_CENTER);
        c1.setBorder(0);
        table.addCell(c1);

        document.add(table);
    }


    /**
     * Appends one nested paragraph of a single space per blank line, so 2 gives two lines; zero or
     * a negative count adds nothing.
     */
    private static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }
}
