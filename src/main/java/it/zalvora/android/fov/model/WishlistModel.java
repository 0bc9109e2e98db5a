/*
 * Plain holder for one wishlist row. DatabaseManager.query fills it column by column and
 * addWishlist writes it back. There is no validation: id stays 0 and the strings stay null until
 * they are set.
 */
package it.zalvora.android.fov.model;

/**
 * A brand saved in the wishlist; id is the brand's uid.
 */
public class WishlistModel {
	/**
	 * This is the table's primary key, so saving another model with the same id replaces the
	 * stored row.
	 */
	private int id;
	private String title;
	private String description;
	private String logo;
	private String categoryId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
}
