/*
 * Holds a list response with an int result, a message and a list of Bookdetails rows. Each row
 * carries two groups of string fields: a Book_ group and a bookstudent_ group with its own ids,
 * quantity, status and dates. Every class here only stores and returns values, and nothing
 * validates, converts or cross-checks them. Callers must compare Book_ID with bookstudent_Book_ID
 * themselves if they need the two groups to agree.
 */
package com.syvovex.model;

import java.util.List;

public class BookList {
    /**
     * An int, so it reads as 0 when never set; the message and the list default to null.
     */
    private int result;
    private String message;
    /**
     * The getter hands back this same list object and the setter stores the caller's list as it
     * is, so changes on either side are shared.
     */
    private List<Bookdetails> bookdetails;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Bookdetails> getBookdetails() {
        return bookdetails;
    }

    public void setBookdetails(List<Bookdetails> bookdetails) {
        this.bookdetails = bookdetails;
    }


    /**
     * Static nested, so rows can be created without a BookList instance. All twenty-three fields
     * are strings, including stock, quantity and dates, so the caller must parse any numbers or
     * dates.
     */
    public static class Bookdetails {

        /**
         * Book_ fields hold the book entry's ids, name, code, author, genre, barcode text and
         * barcode image, stock, status and two dates.
         */
        private String Book_ID;
        private String Book_School_ID;
        private String Book_Name;
        private String Book_Code;
        private String Book_Author;
        private String Book_Genre;
        private String Book_BarCode;
        private String Book_barCodeImage;
        private String Book_AvailabelStock;
        private String Book_Status;
        private String Book_updateDate;
        private String Book_CreateDate;

        /**
         * bookstudent_ fields form a second record in the same row: its own id, the school,
         * standard, class, student and book ids, a count in bookstudent_num_qut, a status and
         * issue, receipt and create dates.
         */
        private String bookstudent_ID;
        private String bookstudent_School_ID;
        private String bookstudent_Standard_ID;
        private String bookstudent_Class_ID;
        private String bookstudent_Student_ID;
        private String bookstudent_Book_ID;
        private String bookstudent_num_qut;
        private String bookstudent_Status;
        private String bookstudent_IssueDate;
        private String bookstudent_ReceiptDate;
        private String bookstudent_CreateDate;

        /**
         * Accessors for the bookstudent_ group come first and those for the Book_ group follow;
         * each pair simply reads or replaces one field.
         */
        public String getBookstudent_ID() {
            return bookstudent_ID;
        }

        public void setBookstudent_ID(String bookstudent_ID) {
            this.bookstudent_ID = bookstudent_ID;
        }

        public String getBookstudent_School_ID() {
            return bookstudent_School_ID;
        }

        public void setBookstudent_School_ID(String bookstudent_School_ID) {
            this.bookstudent_School_ID = bookstudent_School_ID;
        }

        public String getBookstudent_Standard_ID() {
            return bookstudent_Standard_ID;
        }

        public void setBookstudent_Standard_ID(String bookstudent_Standard_ID) {
            this.bookstudent_Standard_ID = bookstudent_Standard_ID;
        }

        public String getBookstudent_Class_ID() {
            return bookstudent_Class_ID;
        }

        public void setBookstudent_Class_ID(String bookstudent_Class_ID) {
            this.bookstudent_Class_ID = bookstudent_Class_ID;
        }

        public String getBookstudent_Student_ID() {
            return bookstudent_Student_ID;
        }

        public void setBookstudent_Student_ID(String bookstudent_Student_ID) {
            this.bookstudent_Student_ID = bookstudent_Student_ID;
        }

        public String getBookstudent_Book_ID() {
            return bookstudent_Book_ID;
        }

        public void setBookstudent_Book_ID(String bookstudent_Book_ID) {
            this.bookstudent_Book_ID = bookstudent_Book_ID;
        }

        public String getBookstudent_num_qut() {
            return bookstudent_num_qut;
        }

        /**
         * Stores the count as given; nothing checks that it is numeric or within the book's
         * available stock.
         */
        public void setBookstudent_num_qut(String bookstudent_num_qut) {
            this.bookstudent_num_qut = bookstudent_num_qut;
        }

        public String getBookstudent_Status() {
            return bookstudent_Status;
        }

        public void setBookstudent_Status(String bookstudent_Status) {
            this.bookstudent_Status = bookstudent_Status;
        }

        public String getBookstudent_IssueDate() {
            return bookstudent_IssueDate;
        }

        /**
         * Issue and receipt dates are kept in whatever string form the caller supplies; nothing
         * orders the issue date before the receipt date.
         */
        public void setBookstudent_IssueDate(String bookstudent_IssueDate) {
            this.bookstudent_IssueDate = bookstudent_IssueDate;
        }

        public String getBookstudent_ReceiptDate() {
            return bookstudent_ReceiptDate;
        }

        public void setBookstudent_ReceiptDate(String bookstudent_ReceiptDate) {
            this.bookstudent_ReceiptDate = bookstudent_ReceiptDate;
        }

        public String getBookstudent_CreateDate() {
            return bookstudent_CreateDate;
        }

        public void setBookstudent_CreateDate(String bookstudent_CreateDate) {
            this.bookstudent_CreateDate = bookstudent_CreateDate;
        }

        /**
         * Book_ID and bookstudent_Book_ID are separate fields; setting one leaves the other
         * unchanged.
         */
        public String getBook_ID() {
            return Book_ID;
        }

        public void setBook_ID(String book_ID) {
            Book_ID = book_ID;
        }

        public String getBook_School_ID() {
            return Book_School_ID;
        }

        public void setBook_School_ID(String book_School_ID) {
            Book_School_ID = book_School_ID;
        }

        public String getBook_Name() {
            return Book_Name;
        }

        public void setBook_Name(String book_Name) {
            Book_Name = book_Name;
        }

        public String getBook_Code() {
            return Book_Code;
        }

        public void setBook_Code(String book_Code) {
            Book_Code = book_Code;
        }

        public String getBook_Author() {
            return Book_Author;
        }

        public void setBook_Author(String book_Author) {
            Book_Author = book_Author;
        }

        public String getBook_Genre() {
            return Book_Genre;
        }

        public void setBook_Genre(String book_Genre) {
            Book_Genre = book_Genre;
        }

        public String getBook_BarCode() {
            return Book_BarCode;
        }

        public void setBook_BarCode(String book_BarCode) {
            Book_BarCode = book_BarCode;
        }

        public String getBook_barCodeImage() {
            return Book_barCodeImage;
        }

        public void setBook_barCodeImage(String book_barCodeImage) {
            Book_barCodeImage = book_barCodeImage;
        }

        /**
         * Stock stays a String; compare it with bookstudent_num_qut only after converting both to
         * numbers.
         */
        public String getBook_AvailabelStock() {
            return Book_AvailabelStock;
        }

        public void setBook_AvailabelStock(String book_AvailabelStock) {
            Book_AvailabelStock = book_AvailabelStock;
        }

        public String getBook_Status() {
            return Book_Status;
        }

        public void setBook_Status(String book_Status) {
            Book_Status = book_Status;
        }

        public String getBook_updateDate() {
            return Book_updateDate;
        }

        public void setBook_updateDate(String book_updateDate) {
            Book_updateDate = book_updateDate;
        }

        public String getBook_CreateDate() {
            return Book_CreateDate;
        }

        public void setBook_CreateDate(String book_CreateDate) {
            Book_CreateDate = book_CreateDate;
        }
    }

}
