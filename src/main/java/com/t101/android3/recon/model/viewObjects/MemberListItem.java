/*
 * Builds a flat, display-ready member record from either of two API profile shapes. The
 * full-list-item constructor copies every field, while the short-profile constructor fills only
 * id, timestamp, image, name, relationship status and level and gives the rest placeholders: -1
 * for age and distance, empty strings, false flags and no promotion. The thumbnail URL prefers the
 * image's thumbnail over its full URL, and the thumbnail array is kept as a JSON string made with
 * the app's Gson. transformApiItems maps a whole API list through the full constructor, and
 * toRelationshipParameters hands the finished item to RelationshipParameters.
 */
package com.t101.android3.recon.model.viewObjects;

import android.text.TextUtils;

import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.enums.ImageClassification;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ApiProfileImage;
import com.t101.android3.recon.model.ApiProfileListItem;
import com.t101.android3.recon.model.ApiProfileShort;
import com.t101.android3.recon.model.memberRelationship.RelationshipParameters;

import java.util.ArrayList;
import java.util.Date;

public class MemberListItem {
	private int id;
	private int relationshipStatus; // member's friend/favourite status
	private Date timestamp;
	private int classification;
	private String thumbnailUrl;
	private String thumbnailJSON;
	private boolean hasNewPhotos;
	private boolean isNew;
	private String name;
	private String introduction;
	private int age;
	private String role;
	private String bodyType;
	private String ethnicity;
	private boolean isFriend;
	private boolean isOnline;
	private boolean isVisitor;
	private boolean isInPromotion;
	private boolean isVisited;    // member has been visited by search user
	private int distance;
	private PromotionType promotionType;
	private boolean cruised;    // whether the search user has sent a cruise to member.
	private int level;

	public MemberListItem() {
	}

	/**
	 * apiItem must be non-null. When the app is not unrestricted, isNewPhotoAvail also
	 * dereferences the Classification of each thumbnail it scans, so those must be non-null.
	 */
	public MemberListItem(ApiProfileListItem apiItem) {

		this.setId(apiItem.Id);
		this.setTimestamp(apiItem.Timestamp);
		this.setThumbnailUrl(getThumbnailUrlFromApiObject(apiItem.Image));
		// A missing image, or one without a known Classification, gives classification 0.
		this.setImageClassification(apiItem.Image == null || apiItem.Image.Classification == null ? 0 : apiItem.Image.Classification.getCode());
		this.setHasNewPhotos(isNewPhotoAvail(apiItem));
		this.setNew(apiItem.IsNew);
		this.setName(apiItem.Name);
		this.setIntroduction(apiItem.Introduction);
		this.setAge(apiItem.Age);
		this.setBodyType(apiItem.BodyType);
		this.setEthnicity(apiItem.Ethnicity);
		this.setRole(apiItem.Role);
		this.setFriend(apiItem.Friend);
		this.setOnline(apiItem.Online);
		this.setVisitor(apiItem.IsVisitor);
		this.setThumbnailJSON(getThumbnailJSON(apiItem.Thumbnails));
		this.setInPromotion(apiItem);
		this.setRelationshipStatus(apiItem.FriendFavouriteStatus);
		this.setVisited(apiItem.Visited);
		this.setCruised(apiItem.Cruised);
		this.setDistance(apiItem.Distance);
		this.setLevel(apiItem.Level);
	}

	/**
	 * The fixed values here (-1, "", false) let this item be used by the same views as a full one,
	 * though a short profile carries no such data.
	 */
	public MemberListItem(ApiProfileShort apiItem) {

		this.setId(apiItem.ProfileId);
		this.setTimestamp(apiItem.Timestamp);
		this.setThumbnailUrl(getThumbnailUrlFromApiObject(apiItem.Image));
		// Same rule as the full-item constructor.
		this.setImageClassification(apiItem.Image == null || apiItem.Image.Classification == null ? 0 : apiItem.Image.Classification.getCode());
		this.setHasNewPhotos(false);
		this.setNew(false);
		this.setName(apiItem.Name);
		this.setIntroduction("");
		this.setAge(-1);
		this.setBodyType("");
		this.setEthnicity("");
		this.setRole("");
		this.setFriend(false);
		this.setOnline(false);
		this.setVisitor(false);
		this.setThumbnailJSON("");
		this.setDefaultPromotion();
		this.setRelationshipStatus(apiItem.FriendFavouriteStatus);
		this.setVisited(false);
		// Items built from a short profile report cruised as false, like the other placeholder flags.
		this.setCruised(false);
		this.setDistance(-1);
		this.setLevel(apiItem.Level);
	}

	/**
	 * A null array gives "", not "null", while an empty array serialises to "[]", so callers can't
	 * treat both alike.
	 */
	private String getThumbnailJSON(ApiProfileImage[] array) {
		if (array == null) {
			return "";
		}

		return RestApiHelper.createGson().toJson(array);
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike. For example, ThumbnailUrl "" and Url "u" gives
	 * "u". If ThumbnailUrl is empty and Url is null, null is returned.
	 */
	public static String getThumbnailUrlFromApiObject(ApiProfileImage mImage) {
		if (mImage == null) {
			return "";
		}
		if (!TextUtils.isEmpty(mImage.ThumbnailUrl)) {
			return mImage.ThumbnailUrl;
		}
		return mImage.Url;
	}

	/**
	 * Without thumbnails the result is always false. With at least one, an unrestricted app
	 * returns true at once, and otherwise the first ForMobile thumbnail makes it true.
	 */
	private boolean isNewPhotoAvail(ApiProfileListItem item) {

		if (item.Thumbnails != null && item.Thumbnails.length > 0) {

			// an unrestricted user sees any photo as new
			if (T101Application.isUnrestricted()) {
				return true;
			}

			// otherwise only a forMobile photo counts
			for (int i = 0; i < item.Thumbnails.length; i++) {
				if (item.Thumbnails[i].Classification.equals(ImageClassification.ForMobile)) {
					return true;
				}
			}
		}

		return false;

	}

	/**
	 * Keeps the flag and the type in agreement, as setInPromotion does for full items.
	 */
	private void setDefaultPromotion() {

		this.isInPromotion = false;
		this.promotionType = PromotionType.NotInAnyPromotion;
	}

	private void setImageClassification(int classification) {
		this.classification = classification;

	}

	/**
	 * A null or empty input gives a new empty list, never null. Otherwise the output keeps the
	 * input's order, one item per element.
	 */
	public static ArrayList<MemberListItem> transformApiItems(ArrayList<ApiProfileListItem> mApiProfileListItems) {
		ArrayList<MemberListItem> _memberListItems = new ArrayList<>();
		if (mApiProfileListItems != null && !mApiProfileListItems.isEmpty()) {

			for (int i = 0; i < mApiProfileListItems.size(); i++) {

				ApiProfileListItem mApiItem = mApiProfileListItems.get(i);

				MemberListItem listItem = new MemberListItem(mApiItem);

				_memberListItems.add(listItem);
			}
		}
		return _memberListItems;
	}

	public int getAge() {
		return age;
	}

	public String getBodyType() {
		return bodyType;
	}

	public boolean getCruised() {
		return cruised;
	}

	public int getDistance() {
		return distance;
	}

	public String getEthnicity() {
		return ethnicity;
	}

	public int getId() {
		return id;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public PromotionType getPromotionType() {
		return this.promotionType;
	}

	public int getRelationshipStatus() {
		return relationshipStatus;
	}

	public String getRole() {
		return role;
	}

	/**
	 * Holds the code of the main image's classification, or 0 when there is no image or
	 * classification.
	 */
	public int getThumbnailClassification() {
		return classification;
	}

	public String getThumbnailJSON() {
		return thumbnailJSON;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public boolean hasNewPhotos() {
		return hasNewPhotos;
	}

	public boolean hasVisited() {
		return isVisited;
	}

	public boolean isFriend() {
		return isFriend;
	}

	/**
	 * Derived from promotionType only, so it agrees with isInPromotion.
	 */
	public boolean isInBlmPromotion() {
		return this.promotionType == PromotionType.BlackLivesMatter;
	}

	public boolean isInPromotion() {
		return isInPromotion;
	}

	public boolean isInWadPromotion() {
		return this.promotionType == PromotionType.WorldAidsDay;
	}

	public boolean isNew() {
		return isNew;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public boolean isVisitor() {
		return isVisitor;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setBodyType(String bodyType) {
		this.bodyType = bodyType;
	}

	public void setCruised(boolean cruised) {
		this.cruised = cruised;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setEthnicity(String ethnicity) {
		this.ethnicity = ethnicity;
	}

	public void setFriend(boolean friend) {
		isFriend = friend;
	}

	public void setHasNewPhotos(boolean hasNewPhotos) {
		this.hasNewPhotos = hasNewPhotos;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Promotion takes priority when both flags are set. For example, (true, true) gives
	 * WorldAidsDay, (false, true) gives BlackLivesMatter and (false, false) gives
	 * NotInAnyPromotion. isInPromotion is true exactly when the type is not NotInAnyPromotion.
	 */
	public void setInPromotion(ApiProfileListItem apiItem) {
		this.isInPromotion = apiItem.Promotion || apiItem.BlmPromotion;

		this.promotionType = this.isInPromotion
			? apiItem.Promotion ? PromotionType.WorldAidsDay : PromotionType.BlackLivesMatter
			: PromotionType.NotInAnyPromotion;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setOnline(boolean online) {
		isOnline = online;
	}

	public void setRelationshipStatus(int relationshipStatus) {
		this.relationshipStatus = relationshipStatus;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setThumbnailJSON(String thumbnailJSON) {
		this.thumbnailJSON = thumbnailJSON;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public void setVisited(boolean visited) {
		isVisited = visited;
	}

	public void setVisitor(boolean visitor) {
		isVisitor = visitor;
	}

	/**
	 * Converts this object into parameters describing a relationship.
	 */
	public RelationshipParameters toRelationshipParameters() {
		return new RelationshipParameters(this);
	}

	public enum PromotionType {
		WorldAidsDay,
		BlackLivesMatter,
		NotInAnyPromotion
	}
}
