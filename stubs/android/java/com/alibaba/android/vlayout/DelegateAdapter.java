package com.alibaba.android.vlayout;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for vlayout's DelegateAdapter (the real library can't be used here): one
 * RecyclerView adapter made of section adapters, each laid out by the LayoutHelper it creates.
 * Positions, view types, holders and change notices are passed between the list and the
 * sections. With hasConsistItemType a view type means the same view in every section, so
 * sections share recycled holders; otherwise each section's types are kept apart.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    private final List<RecyclerView.AdapterDataObserver> observers = new ArrayList<>();
    /** The section that creates the holders of each (list-wide) view type. */
    private final SparseArray<Adapter> typeOwners = new SparseArray<>();
    private final SparseArray<Integer> ownTypes = new SparseArray<>();
    private int itemCount;

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
    }

    /**
     * Replaces the sections and shows them.
     */
    public void setAdapters(List<Adapter> sections) {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).unregisterAdapterDataObserver(observers.get(i));
        }
        adapters.clear();
        helpers.clear();
        observers.clear();
        typeOwners.clear();
        ownTypes.clear();
        if (sections != null) {
            for (Adapter section : sections) {
                if (section == null) {
                    continue;
                }
                adapters.add(section);
                helpers.add(section.onCreateLayoutHelper());
                RecyclerView.AdapterDataObserver observer = new SectionObserver(section);
                section.registerAdapterDataObserver(observer);
                observers.add(observer);
            }
        }
        updateRanges();
        notifyDataSetChanged();
    }

    /** Recounts each section's range and hands the helpers to the layout manager. */
    private void updateRanges() {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            helpers.get(i).setRange(start, count);
            start += count;
        }
        itemCount = start;
        layoutManager.setLayoutHelpers(helpers);
    }

    /** Index of the section holding the position, or -1. */
    private int sectionAt(int position) {
        for (int i = 0; i < helpers.size(); i++) {
            LayoutHelper helper = helpers.get(i);
            if (position >= helper.start && position < helper.start + helper.count) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int index = sectionAt(position);
        if (index < 0) {
            return -1;
        }
        Adapter section = adapters.get(index);
        int type = section.getItemViewType(position - helpers.get(index).start);
        if (hasConsistItemType) {
            typeOwners.put(type, section);
            return type;
        }
        // Keeps equal types of different sections apart: (section index, own type) in one int.
        int listType = (index << 16) | (type & 0xffff);
        typeOwners.put(listType, section);
        ownTypes.put(listType, type);
        return listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Adapter section = typeOwners.get(viewType);
        Integer ownType = ownTypes.get(viewType);
        return section.onCreateViewHolder(parent, ownType != null ? ownType : viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = sectionAt(position);
        if (index >= 0) {
            adapters.get(index).onBindViewHolder(holder, position - helpers.get(index).start);
        }
    }

    /**
     * Relays a section's change notices to the whole list.
     */
    private class SectionObserver extends RecyclerView.AdapterDataObserver {
        private final Adapter section;

        SectionObserver(Adapter section) {
            this.section = section;
        }

        @Override
        public void onChanged() {
            updateRanges();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int count) {
            int index = adapters.indexOf(section);
            if (index >= 0 && section.getItemCount() == helpers.get(index).count) {
                notifyItemRangeChanged(helpers.get(index).start + positionStart, count);
            } else {
                onChanged();
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int count) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int count) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int count) {
            onChanged();
        }
    }

    /**
     * One section of the list: a RecyclerView adapter that also says how its items are laid out.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
