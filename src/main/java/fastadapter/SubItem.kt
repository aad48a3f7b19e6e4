/*
 * Marker for items that can appear in another item's subItems list.
 */
package fastadapter

import androidx.recyclerview.widget.RecyclerView

interface SubItem<VH : RecyclerView.ViewHolder> : FastItem<VH>
