// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): an entry of the index list, indexed by the text it gives.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();
}
