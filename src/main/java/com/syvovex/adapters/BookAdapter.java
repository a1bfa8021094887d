/*
 * Lists a student's books with title, issued quantity and an issue date converted by
 * Utilities.convertToUKformat. Each row draws a top line in its position's color. Only the final
 * row also shows a bottom line, in the color of the following position, which closes the chain of
 * colored lines.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovex.R;
import com.syvovex.classes.Singleton;
import com.syvovex.model.BookList;
import com.syvovex.utility.Utilities;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.MyViewHolder> {

    List<BookList.Bookdetails> bookdetailsList;
    Context context;
    Singleton singleton;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBookTitle, tvBookDescription,tvissuedate;
        View ivFirstLine, ivLastLine;

        public MyViewHolder(View view) {
            super(view);
            tvBookTitle= (TextView) view.findViewById(R.id.tvBookTitle);
            ivFirstLine = view.findViewById(R.id.ivFirstLine);
            ivLastLine = view.findViewById(R.id.ivLastLine);
            tvBookDescription=(TextView) view.findViewById(R.id.tvBookDescription);
            tvissuedate=(TextView) view.findViewById(R.id.tvissuedate);
        }
    }


    public BookAdapter(Context context, List<BookList.Bookdetails> bookdetailsList) {
        this.bookdetailsList = bookdetailsList;
        this.context=context;
        singleton = Singleton.getInstance();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.book_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so each bound row keeps its own views and isn't
        // reused for another position.
        holder.setIsRecyclable(false);
        holder.tvBookTitle.setText(bookdetailsList.get(position).getBook_Name());
        holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
        // The quantity gets a fixed prefix; a count of 2 displays as "Quantity : 2".
        holder.tvBookDescription.setText("Quantity : "+bookdetailsList.get(position).getBookstudent_num_qut());
        holder.tvissuedate.setText(Utilities.convertToUKformat(bookdetailsList.get(position).getBookstudent_IssueDate()));

        // With five books, row 4 shows both lines in colors 4 and 5. Rows 0 to 3 hide ivLastLine
        // and show only their own color. Both branches set ivFirstLine's color again after the
        // earlier line does.
        if (position == bookdetailsList.size() - 1) {
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position, context));
            holder.ivLastLine.setVisibility(View.VISIBLE);
            holder.ivLastLine.setBackgroundColor(Utilities.getLineColor(position+1,context));
        } else {
            holder.ivLastLine.setVisibility(View.GONE);
            holder.ivFirstLine.setVisibility(View.VISIBLE);
            holder.ivFirstLine.setBackgroundColor(Utilities.getLineColor(position,context));
        }

    }

    @Override
    public int getItemCount() {
        return bookdetailsList.size();
    }

}
