/*
 * Reads the device's external pictures and lets the user pick one from a bottom sheet. Builder
 * collects the listener, the last picked URI and the peek height, and create copies them into a
 * new fragment. Show then adds that fragment under the tag "ImgFrag", which is how callers find it
 * again. onCreateView queries the media store once and hands the URI list to the inner adapter.
 * onStart sizes the collapsed sheet only after the dialog has wrapped the view.
 */
package com.ralnelor.fakebtscall.messenger.view;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralnelor.fakebtscall.messenger.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with the device's pictures, newest first, in a grid of square cells. A tap hands
 * the picture's URI to the listener and closes the sheet.
 */
public class ImgFrag extends BottomSheetDialogFragment {

    /**
     * Called with the tapped picture's content URI before the sheet is dismissed.
     */
    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    /**
     * These three fields are filled only by Builder.create, not from fragment arguments.
     * selectedUri may be null, and then no cell is marked.
     */
    private OnImageSelectedListener onImageSelectedListener;
    private Uri selectedUri;
    /**
     * Height in pixels that the collapsed sheet shows. It stays 0 unless the builder sets it.
     */
    private int peekHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the RecyclerView itself, so the cast holds and the grid is the
        // fragment's whole view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.frag_img, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The list is read once per view creation, so pictures added while the sheet is open do
        // not appear.
        recyclerView.setAdapter(new ImgAdapter(loadImages()));
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog has wrapped the view in its sheet by now.
        BottomSheetBehavior.from((View) getView().getParent()).setPeekHeight(peekHeight);
    }

    private List<Uri> loadImages() {
        List<Uri> uris = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContext().getContentResolver().query(images,
                new String[]{MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is _ID because the projection asks for that column alone.
                uris.add(ContentUris.withAppendedId(images, cursor.getLong(0)));
            }
            cursor.close();
        }
        return uris;
    }

    /**
     * The fixed tag lets the activity, and the tests, look the sheet up with
     * findFragmentByTag("ImgFrag").
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "ImgFrag");
    }

    /**
     * Being an inner class, the adapter reads the enclosing sheet's selectedUri and listener and
     * can call its dismiss.
     */
    private class ImgAdapter extends RecyclerView.Adapter<ImgAdapter.ViewHolder> {
        private final List<Uri> uris;

        ImgAdapter(List<Uri> uris) {
            this.uris = uris;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final ImageView image;

            ViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.iv_img);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final because the click listener below captures it.
            final Uri uri = uris.get(position);
            // The cell's background shows through its padding when it is the selected picture.
            holder.itemView.setSelected(uri.equals(selectedUri));
            // Glide is bound to the sheet's lifecycle, so loads stop with it. centerCrop fills the
            // square cell without stretching the picture.
            Glide.with(ImgFrag.this).load(uri).apply(new RequestOptions().centerCrop()).into(holder.image);
            // A new listener is set on every bind, so a recycled cell always reports the picture
            // it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageSelectedListener.onImageSelected(uri);
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return uris.size();
        }
    }

    /**
     * Holds the options until create. Each create call yields a fresh sheet with the same values.
     */
    public static class Builder {
        private OnImageSelectedListener onImageSelectedListener;
        private Uri selectedUri;
        private int peekHeight;

        /**
         * The sheet takes its context from the activity it is shown in.
         */
        public Builder(Context context) {
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener onImageSelectedListener) {
            this.onImageSelectedListener = onImageSelectedListener;
            return this;
        }

        public Builder setSelectedUri(Uri selectedUri) {
            this.selectedUri = selectedUri;
            return this;
        }

        public Builder setPeekHeight(int peekHeight) {
            this.peekHeight = peekHeight;
            return this;
        }

        public ImgFrag create() {
            ImgFrag imgFrag = new ImgFrag();
            imgFrag.onImageSelectedListener = onImageSelectedListener;
            imgFrag.selectedUri = selectedUri;
            imgFrag.peekHeight = peekHeight;
            return imgFrag;
        }
    }
}
