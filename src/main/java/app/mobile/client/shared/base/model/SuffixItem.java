package app.mobile.client.shared.base.model;

/** An entry of the name-suffix pick list. */
public class SuffixItem extends ListItem {
    public SuffixItem(String name) {
        super(name);
    }
}
