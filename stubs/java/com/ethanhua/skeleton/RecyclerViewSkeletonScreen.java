// Stand-in for Skeleton (com.ethanhua.skeleton) RecyclerViewSkeletonScreen: shows a number of placeholder
// rows in a list and hands the list its real adapter back on hide().
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> skeletonAdapter;
    private final boolean frozen;

    private RecyclerViewSkeletonScreen(final Builder builder) {
        recyclerView = builder.recyclerView;
        actualAdapter = builder.actualAdapter;
        frozen = builder.frozen;
        skeletonAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(builder.layoutResId, parent, false);
                if (builder.shimmer) {
                    Skeleton.pulse(view, builder.duration);
                }
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return builder.count;
            }
        };
    }

    @Override
    public void show() {
        recyclerView.setAdapter(skeletonAdapter);
        if (!recyclerView.isComputingLayout() && frozen) {
            recyclerView.suppressLayout(true);
        }
    }

    @Override
    public void hide() {
        recyclerView.suppressLayout(false);
        recyclerView.setAdapter(actualAdapter);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> actualAdapter;
        private boolean shimmer = true;
        private boolean frozen = true;
        private int count = 10;
        private int duration = 1000;
        /**
         * Stays 0 unless load() is called, whereas the library starts from its own default
         * skeleton row layout.
         */
        private int layoutResId;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            actualAdapter = adapter;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /**
         * The angle is ignored here; in the library it sets the tilt of the shimmer highlight.
         */
        public Builder angle(int angle) {
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder count(int count) {
            this.count = count;
            return this;
        }

        public Builder load(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
