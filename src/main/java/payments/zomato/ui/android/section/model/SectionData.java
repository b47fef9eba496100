/*
 * Value object for a list section, compared field by field. Getters exist only for title,
 * subtitle, enabled, tag, priority and sort index, while code and count are protected for
 * subclasses.
 */
package payments.zomato.ui.android.section.model;

public class SectionData {
    protected int code;
    private String title;
    private String subtitle;
    private boolean enabled;
    private int sortIndex;
    private String tag;
    private int priority;
    private float weight;
    protected int count;
    private String hint;

    public SectionData() {
    }

    public SectionData(int code) {
        this.code = code;
    }

    /**
     * Leaves code, sortIndex, priority, weight and count at 0 and tag at null.
     */
    public SectionData(String title, String subtitle, String hint, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTag() {
        return tag;
    }

    public int getPriority() {
        return priority;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * Two objects are equal only when their classes match exactly, so a subclass instance never
     * equals a plain SectionData.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SectionData that = (SectionData) o;

        if (enabled != that.enabled) return false;
        if (priority != that.priority) return false;
        if (code != that.code) return false;
        if (count != that.count) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(that.weight, weight) != 0) return false;
        if (sortIndex != that.sortIndex) return false;
        // Null-aware string checks: two null titles match, but a null and a non-null title do not.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
            return false;
        if (hint != null ? !hint.equals(that.hint) : that.hint != null) return false;
        return tag != null ? tag.equals(that.tag) : that.tag == null;

    }

}
