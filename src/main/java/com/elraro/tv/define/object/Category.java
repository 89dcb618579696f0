package com.elraro.tv.define.object;

/**
 * A channel category. create gives each CATEGORY_ENUM constant its own fixed id; child_count is
 * the number of channels in it.
 */
public class Category extends SkyTvObject {
	private static final long serialVersionUID = 1L;

	public enum CATEGORY_ENUM {
		ALL, CCTV, HD, STAR_TV, RADIO, OTHER
	}

	public String id = null;
	public String name = null;
	public int child_count = 0;

	public static Category create(CATEGORY_ENUM e) {
		Category c = new Category();
		c.id = "CATEGORY_" + e.toString();
		c.name = e.toString();
		return c;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Category && Source.eq(id, ((Category) o).id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
