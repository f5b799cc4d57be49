package com.t101.android3.recon.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.connectors.ProfileFilterCache;
import com.t101.android3.recon.helpers.DebugHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A class to wrap requirements for a profile filter
 */

public class ProfileFilter implements Parcelable
{
	@SerializedName("IsActive")
	private boolean isActive;
	
	@SerializedName("TravelPlanFilterType")
	private int travelPlanFilterType;
	@SerializedName("TravelPlanFilterPeriod")
	private int travelPlanFilterPeriod;

	/**
	 * Roles are stored scaled by PERCENTAGE_MULTIPLIER, so the stored range is 0..100 while the
	 * slider and RoleArray use 0..10.
	 */
	private static final int ROLE_MIN = 0;
	private static final int ROLE_MAX = 10;
	public static final int PERCENTAGE_MULTIPLIER = 10;

	public static final int AGE_TITLE_ID = R.string.Age;
	public static final int INTERESTS_TITLE_ID = R.string.Interests;
	public static final int DATE_CREATED_TITLE_ID = R.string.JoinedWithin;
	public static final int SHOW_PHOTO_ONLY_ID = R.string.MemberPhotosOnly;
	public static final int VISITORS_TITLE_ID = R.string.Travel;
	public static final int ROLE_TITLE_ID = R.string.Role;
	public static final int ACTIVE_WITHIN_TITLE_ID = R.string.ActiveWithin;
	public static final int PREMIUM_ONLY_TITLE_ID = R.string.PremiumMembersOnly;
	public static final int HEIGHT_TITLE_ID = R.string.Height;
	public static final int BODY_TYPE_TITLE_ID = R.string.BodyType;
	public static final int BODY_HAIR_TYPE_TITLE_ID = R.string.BodyHair;
	public static final int HAIR_TYPE_TITLE_ID = R.string.Hair;
	public static final int SAFE_SEX_TITLE_ID = R.string.SafeSex;
	public static final int ETHNICITY_TITLE_ID = R.string.Ethnicity;

	@SerializedName("AgeFrom")
	private int ageFrom;
	@SerializedName("AgeTo")
	private int ageTo;
	@SerializedName("Interests")
	private int[] interests;
	@SerializedName("CreatedWithin")
	private int createdWithin;
	@SerializedName("OnlyShowWithPhotos")
	private boolean onlyShowWithPhotos;
	@SerializedName("RoleFrom")
	private int roleFrom;
	@SerializedName("RoleTo")
	private int roleTo;
	@SerializedName("HeightFrom")
	private int heightFrom;
	@SerializedName("HeightTo")
	private int heightTo;
	@SerializedName("BodyTypes")
	private int[] bodyTypes;
	@SerializedName("Ethnicities")
	private int[] ethnicities;
	@SerializedName("Hairs")
	private int[] hairTypes;
	@SerializedName("BodyHairs")
	private int[] bodyHairTypes;
	@SerializedName("SafeSexs")
	private int[] safeSexTypes;
	@SerializedName("PremiumMembersOnly")
	private boolean premiumMembersOnly;
	@SerializedName("ActiveWithin")
	private int activeWithin;


	private static final int AGE_MIN = 18;
	private static final int AGE_MAX = 99;

	private static final int DATE_CREATED_MIN = 0;
	private String selectedInterests;
	private String dateCreatedText;

    public @interface rangeSelectType {}

    public @interface multiSelectType {}

	public boolean isActive()
	{
		return isActive;
	}

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }
	
	/**
	 * getDateCreated
	 * Get the date created text from the related array for the given created within key
	 * @param index
	 * @return date created text
	 */
	private static String getDateCreated(int index)
	{
		// Looks up by id key, so index must be a value from DateCreatedWithinIds; an unknown key
		// or an empty text gives an empty string.
		SparseArray<String> createdWithinOptions = createSparseArray(
				R.array.DateCreatedWithinIds,
				R.array.DateCreateWithinValues
		);

		//Return empty string if values array is empty
		if(createdWithinOptions.size() == 0 ){
			return "";
		}

		return TextUtils.isEmpty(createdWithinOptions.get(index)) ? ""
				: createdWithinOptions.get(index);
	}

	public BasicFilterOption getShowWithPhotosOption()
	{
		return new WithPhotoSwitchOption(isOnlyShowWithPhotos(), R.string.WithPhotoOnly);
	}



	/**
	 * getVisitorsText
	 * Creates the text to display for the visitor filter control
	 *
	 * @return Readable description of filter
	 */
	public String getVisitorsText()
	{
		int period = getTravelPlanFilterPeriod();
		int type = getTravelPlanFilterType();

		return getVisitorText(period, type);
	}

	private static String getVisitorText(int period, int type)
	{
		// Null resources give an empty string and no lookups.
		Resources resources = T101Application.getInstance().getResources();

		if(resources == null) return "";

		SparseArray<String> visitorShowOptions = createSparseArray(
				R.array.VisitorShowOptionValues,
				R.array.VisitorShowOptions
		);


		// The type text is used alone for the type without a period; any other type gets its
		// period text after one space.
		String text = visitorShowOptions.get(type);

		// This type is described without a period
		if (type == ProfileFilterCache.travelPlanTypeTwo)
		{
			return text;
		}

		SparseArray<String> visitorPeriodOptions = createSparseArray(
				R.array.VisitorPeriodOptionValues,
				R.array.VisitorPeriodOptions
		);

		String periodText = visitorPeriodOptions.get(period);

		return String.format(Locale.getDefault(), "%1$s %2$s", text, periodText);
	}

	/**
	 * getInterests
	 * Assembles a readable string of the interest titles
	 * @return Readable String of interests the user has picked
	 * @param interests selected interests
	 * @param interestsArray list of ProfileInterests
	 */
	private static String getInterests(int[] interests, ArrayList<ApiProfileInterest> interestsArray)
	{
		//If no interests we have nothing to show
		if(interests == null || interests.length == 0) return "";

		// Titles come out in the order of interestsArray, not the order of the selection; the
		// separator is left out only after the interest whose id equals the last selected entry.
		int last = interests[interests.length - 1];
		final StringBuilder builder = new StringBuilder();
		for(int i = 0; i < interestsArray.size(); ++i)
		{
			ApiProfileInterest interest = interestsArray.get(i);
			int key = interest.getId();
			boolean selected = false;
			for(int selectedId : interests)
			{
				if(selectedId == key)
				{
					selected = true;
					break;
				}
			}
			if(selected)
			{
				builder.append(interest.getTitle());
				if(key != last)
				{
					builder.append(", ");
				}
			}
		}
		return builder.toString();
	}

	public int getAgeFrom() {
		return ageFrom;
	}

	public int getAgeTo() {
		return ageTo;
	}

	/**
	 * Returns a new empty array for null without storing it, unlike the other array getters, which
	 * store the empty array they create. As a result, the null check in hasInterestOptions never
	 * fails.
	 */
	public int[] getInterests() {
		return interests == null ? new int[0] : interests;
	}

	public int getCreatedWithin() {
		return createdWithin;
	}

	public boolean isOnlyShowWithPhotos() {
		return onlyShowWithPhotos;
	}

	public int getHeightFrom()
	{return heightFrom;}
	public int getHeightTo()
	{return heightTo;}
	public int[] getBodyTypes()
	{
		// The empty array is stored so later calls return the same instance.
		if(bodyTypes == null)
		{
			bodyTypes = new int[0];
		}
		return bodyTypes;
	}
	public int[] getBodyHairTypes()
	{
		if(bodyHairTypes == null)
		{
			bodyHairTypes = new int[0];
		}
		return bodyHairTypes;
	}
	public int[] getHairTypes()
	{
		if(hairTypes == null)
		{
			hairTypes = new int[0];
		}
		return hairTypes;
	}
	public int[] getSafeSexTypes()
	{
		if(safeSexTypes == null)
		{
			safeSexTypes = new int[0];
		}
		return safeSexTypes;
	}
	public int[] getEthnicities()
	{
		if(ethnicities == null)
		{
			ethnicities = new int[0];
		}
		return ethnicities;
	}
	public boolean isPremiumMembersOnly()
	{return premiumMembersOnly;}
	public int getActiveWithin()
	{return activeWithin;}

	public void setOnlyShowWithPhotos(boolean onlyShowWithPhotos) {
		this.onlyShowWithPhotos = onlyShowWithPhotos;
	}

	/**
	 * Defaults match the bounds the has*Options checks compare against, so a new filter reports no
	 * selected options. Height defaults come from ProfileFilterCache at construction time.
	 */
	public ProfileFilter()
	{
		setActive(false);
		setAgeFrom(AGE_MIN);
		setAgeTo(AGE_MAX);
		setRoleFrom(ROLE_MIN);
		// The full role range in stored units: 10 * 10 = 100.
		setRoleTo(ROLE_MAX * PERCENTAGE_MULTIPLIER);
		setActiveWithin(0);
		setInterests(new int[0]);
		setOnlyShowWithPhotos(false);
		setPremiumMembersOnly(false);
		setHeightFrom(ProfileFilterCache.getMinHeight());
		setHeightTo(ProfileFilterCache.getMaxHeight());
		setBodyTypes(new int[0]);
		setBodyHairTypes(new int[0]);
		setHairTypes(new int[0]);
		setEthnicities(new int[0]);
		setSafeSexTypes(new int[0]);
		setCreatedWithin(DATE_CREATED_MIN);
		setTravelPlanFilterType(ProfileFilterCache.defaultTravelPlanType);
		setTravelPlanFilterPeriod(ProfileFilterCache.defaultTravelPlanPeriod);
	}

	/**
	 * hasSelectedOptions
	 * Checks if this filter is filtering on anything
	 *
	 * @return Is this filter actually filtering on anything?
	 */
	public boolean hasSelectedOptions()
	{
		// The age, role, active-within and interest checks always count; the remaining checks
		// count only in a non-standard session, so premium values set during a standard session do
		// not make the filter look active.
		boolean result = hasAgeOptions() || hasRoleOptions() || hasActiveWithinOptions() || hasInterestOptions();
		if(T101Application.getInstance().isNonStandardSession())
		{
			result = result || hasHeightOptions()
					|| hasBodyTypeOptions()
					|| hasBodyHairOptions()
					|| hasHairOptions()
					|| hasEthnicityOptions()
					|| hasSafeSexOptions()
					|| hasDateCreatedOptions()
					|| hasVisitorsOptions()
					|| isPremiumMembersOnly()
					|| isOnlyShowWithPhotos();
		}
		return result;
	}

	/**
	 * hasDateCreatedOptions
	 * Checks if this filter is filtering on date created
	 *
	 * @return Has date created filter option selected
	 */
	private boolean hasDateCreatedOptions()
	{
		// Only positive values count; zero and negative values mean no date-created selection.
		return getCreatedWithin() > 0 && getCreatedWithin() != 0;
	}

	private boolean hasActiveWithinOptions()
	{
		return getActiveWithin() > 0;
	}

	/**
	 * hasAgeOptions
	 * Checks if this filter is filtering on age
	 *
	 * @return Has age filter option selected
	 */
	private boolean hasAgeOptions()
	{
		// An ageTo below AGE_MIN is not counted as a selection; only an upper bound between 18 and
		// 98 counts.
		return getAgeFrom() > AGE_MIN
				|| (getAgeTo() < AGE_MAX && getAgeTo() >= AGE_MIN);
	}

	/**
	 * hasRoleOptions
	 * Checks if this filter is filtering on role
	 *
	 * @return Has role filter option selected
	 */
	private boolean hasRoleOptions()
	{
		return getRoleFrom() > ROLE_MIN || getRoleTo() < ROLE_MAX * PERCENTAGE_MULTIPLIER;
	}

	private boolean hasHeightOptions()
	{
		return getHeightFrom() > ProfileFilterCache.getMinHeight()
				|| getHeightTo() < ProfileFilterCache.getMaxHeight();
	}

	/**
	 * hasInterestOptions
	 * Checks if this filter is filtering on interests
	 *
	 * @return Have interest options been selected?
	 */
	private boolean hasInterestOptions()
	{
		return getInterests() != null && getInterests().length > 0;
	}
	/**
	 * hasVisitorsOptions
	 * Checks if this filter is filtering on visitors
	 *
	 * @return Has visitor options been selected?
	 */
	private boolean hasVisitorsOptions()
	{
		// Any type or period other than the cache defaults counts as a visitor selection.
		return getTravelPlanFilterPeriod() != ProfileFilterCache.defaultTravelPlanPeriod
				|| getTravelPlanFilterType() != ProfileFilterCache.defaultTravelPlanType;
	}

	private boolean hasBodyTypeOptions()
	{
		return bodyTypes != null && bodyTypes.length > 0;
	}
	private boolean hasBodyHairOptions()
	{
		return bodyHairTypes != null && bodyHairTypes.length > 0;}
	private boolean hasHairOptions()
	{return hairTypes != null && hairTypes.length > 0;}
	private boolean hasEthnicityOptions()
	{return ethnicities != null && ethnicities.length > 0;}
	private boolean hasSafeSexOptions()
	{return safeSexTypes != null && safeSexTypes.length > 0;}


	/**
	 * getDateCreatedMax
	 * Gets the max value for the dateCreated SeekBar option
	 *
	 * @return The max value allowed for date created
	 */
	private int getDateCreatedMax()
	{
		Resources resources = T101Application.getInstance().getResources();
		// This is the last valid position in DateCreatedWithinIds; with five ids it is 4.
		return resources.getIntArray(R.array.DateCreatedWithinIds).length - 1;
	}

	/**
	 * getCreatedWithinIndex
	 * Gets the index of the selected dateCreated value
	 *
	 * @param resources from parent
	 * @return The index of the created within selected by user
	 */

	private int getCreatedWithinIndex(Resources resources)
	{
		int[]values = resources.getIntArray(R.array.DateCreatedWithinIds);

		// A value inside 0..getDateCreatedMax() is taken as a position as it stands and never
		// looked up as an id; only values outside that range are searched for in the id array.
		if (this.createdWithin > getDateCreatedMax() ||
				this.createdWithin < 0)
		{
				//not a valid index, so look the value up in the id array instead
			for (int i = 0; i < values.length; i++)
			{
				if (values[i] == this.createdWithin)
					return i;
			}
			// An id not found in DateCreatedWithinIds falls back to position 0.
			return 0; //return zero as a default value
		}
		return this.createdWithin;
	}


	/**
	 * getHeightText
	 * Creates the text to display to the user for height option
	 *
	 * @return Height text
	 */
	private String getHeightText()
	{
		return String.format(
				Locale.getDefault(),
				"%1$s - %2$d",
				heightFrom,
				heightTo
		);
	}

	/**
	 * getSelectedText
	 * Generic helper that attempts to convert a selected array into a string
	 *
	 * @param selected int[] that hopefully represents selected values
	 * @param allKeys All values that are valid keys
	 * @param allValues All values that are related to keys
	 * @return Readable representation of the number of values, or the actual values depending
	 * on our ability to map selected to human readable values
	 */
	private String getSelectedText(int[] selected, int[] allKeys, String[] allValues)
	{
		// The count of selected values is the fallback text, used when keys and texts cannot be
		// paired by position; e.g. three selected ids give "3".
		String result = String.format(
				Locale.getDefault(),
				"%d",
				selected == null ? 0 : selected.length
		);

		// A null selection or null text array gives an empty string and not a count.
		if(selected == null || allValues == null)
		{
			return "";
		}

		if(allKeys.length != allValues.length)
		{
			return result;
		}
		List<Integer> heightList = new ArrayList<>(allKeys.length);
		for(int ii = 0; ii < allKeys.length; ii++)
		{
			heightList.add(allKeys[ii]);
		}

		try
		{
			final StringBuilder builder = new StringBuilder();
			for(int ii = 0; ii < selected.length; ii++)
			{
				// Selected ids with no matching key are skipped. For example, selected {2, 5} with
				// keys {1, 2, 5} and texts {"A", "B", "C"} gives "B, C".
				int index = heightList.indexOf(selected[ii]);
				if(index >= 0)
				{
					// The separator depends on the position in the selected array and not on how
					// many texts have already been appended.
					if(ii > 0)
					{
						builder.append(", ");
					}
					builder.append(allValues[index]);
				}
			}
			result = builder.toString();
		}
		catch(Exception ex)
		{
			DebugHelper.logErrorException("Error parsing profile filter option", ex);
		}
		return result;
	}


	/**
	 * getHeightRangeFilter
	 * Generates the filter option for height
	 *
	 * @return BasicFilterOption with height and text values set
	 */
	private RangeSeekBarFilterOption getHeightRangeFilter()
	{
		boolean active = hasHeightOptions();
		Resources resources = T101Application.getInstance().getResources();
		int [] keys = resources.getIntArray(R.array.HeightKeyArray);
		// The range bounds come from the first and last entries of HeightKeyArray, so that array
		// is expected to be sorted ascending and to pair by position with HeightArray.
		int max = keys[keys.length - 1];
		RangeSeekBarFilterOption result = new RangeSeekBarFilterOption(active,
				R.string.Height, getHeightText(), keys[0], max, true);
		result.setSelectedMax(getHeightTo());
		result.setKeyValues(keys);
		result.setSelectedMin(getHeightFrom());
		result.setTextValues(resources.getStringArray(R.array.HeightArray));
		return result;
	}


	/**
	 * getAgeRangeFilter
	 * Generate the age filter object
	 *
	 * @return BasicFilterOption for age
	 */
	private RangeSeekBarFilterOption getAgeRangeFilter()
	{
		boolean active = hasAgeOptions();
		RangeSeekBarFilterOption result = new RangeSeekBarFilterOption(active, AGE_TITLE_ID,
				getAgeText(), AGE_MIN, AGE_MAX, false);
		result.setSelectedMax(getAgeTo());
		result.setSelectedMin(getAgeFrom());
		// Builds 82 keys for ages 18..99 inclusive, each shown as its own number.
		int [] keys = new int[AGE_MAX - AGE_MIN + 1];
		String [] values = new String[keys.length];
		for(int ii = 0; ii < keys.length; ii++)
		{
			keys[ii] = ii + AGE_MIN;
			values[ii] = String.valueOf(keys[ii]);
		}
		result.setKeyValues(keys);
		result.setTextValues(values);
		return result;
	}

	/**
	 * getRoleFilterOption
	 * Generates filter option for role percentage
	 *
	 * @return BasicFilterOption with role related values set
	 */
	private RangeSeekBarFilterOption getRoleFilterOption()
	{
		boolean active = hasRoleOptions();
		RangeSeekBarFilterOption result = new RangeSeekBarFilterOption(active, ROLE_TITLE_ID,
				getRoleText(), ROLE_MIN, ROLE_MAX, false);

		// Converts the stored role back to a slider step, e.g. a roleTo of 100 becomes step 10;
		// integer division drops any remainder, so 75 becomes 7.
		result.setSelectedMin(getRoleFrom() / PERCENTAGE_MULTIPLIER);
		result.setSelectedMax(getRoleTo() / PERCENTAGE_MULTIPLIER);

		Resources resources = T101Application.getInstance().getResources();
		int [] keys = new int[ROLE_MAX - ROLE_MIN + 1];
		// Builds the 11 keys 0..10, paired by position with the RoleArray texts.
		for(int ii = 0; ii <= ROLE_MAX; ii++)
		{
			keys[ii] = ROLE_MIN + ii;
		}
		result.setKeyValues(keys);
		result.setTextValues(resources.getStringArray(R.array.RoleArray));
		return result;
	}

	/**
	 * getAgeText
	 * Creates the text to display to the user for age option
	 *
	 * @return Age text
	 */
	private String getAgeText()
	{
		return String.format(
				Locale.getDefault(),
				"%1$s - %2$d",
				getAgeFrom(),
				getAgeTo()
		);
	}

	/**
	 * getRoleText
	 * Creates the text to display to the user for role option
	 *
	 * @return Role text
	 */
	private String getRoleText()
	{
		// RoleArray is indexed by the stored role divided by 10, so it needs at least ROLE_MAX + 1
		// entries; the default roleTo of 100 reads index 10.
		String[] roles = T101Application.getInstance().getResources().getStringArray(R.array.RoleArray);
		String min = roles[getRoleFrom() / PERCENTAGE_MULTIPLIER];
		String max = roles[getRoleTo() / PERCENTAGE_MULTIPLIER];
		return String.format(
				Locale.getDefault(),
				"%1$s - %2$s",
				min,
				max
		);
	}

	/**
	 * getDateCreatedSeekbarFilter
	 * Creates a SeekbarFilterOption to adjust the recency of a new profile in terms of days
	 *
	 * @return SeekbarFilterOption settings for DateCreated
	 */
	private BasicFilterOption getDateCreatedSeekbarFilter()
	{
		Resources resources = T101Application.getInstance().getResources();

		// This overwrites createdWithin in place, turning a stored id into a position in
		// DateCreatedWithinIds, so the active check and the selected minimum below read the
		// position and not the id; the text is looked up by the id at that position.
		setCreatedWithin(getCreatedWithinIndex(resources));
		boolean active = hasDateCreatedOptions();
		String selectedText = getDateCreated(resources.getIntArray(R.array.DateCreatedWithinIds)[createdWithin]);

		SeekBarFilterOption result = new SeekBarFilterOption(active,
				DATE_CREATED_TITLE_ID, selectedText, DATE_CREATED_MIN, getDateCreatedMax(), true);


		result.setSelectedMin(getCreatedWithin());
		result.setKeyValues(resources.getIntArray(R.array.DateCreatedWithinIds));
		result.setTextValues(resources.getStringArray(R.array.DateCreateWithinValues));
		return result;
	}

	/**
	 * toPremiumOptions
	 * Creates filter options for premium options
	 * @return List of options
	 */
	public ArrayList<BasicFilterOption> toPremiumOptions(boolean hideVisitors)
	{
		ArrayList<BasicFilterOption> options = new ArrayList<>();

		options.add(new SwitchFilterOption(isOnlyShowWithPhotos(), SHOW_PHOTO_ONLY_ID));
		options.add(new SwitchFilterOption(isPremiumMembersOnly(), PREMIUM_ONLY_TITLE_ID));
		options.add(getHeightRangeFilter());
		Resources resources = T101Application.getInstance().getResources();
		options.add(new BasicFilterOption(hasBodyTypeOptions(), BODY_TYPE_TITLE_ID,
				getSelectedText(bodyTypes,
						resources.getIntArray(R.array.BodyTypeIntArray),
						resources.getStringArray(R.array.BodyTypeArray)), true));
		options.add(new BasicFilterOption(hasBodyHairOptions(), BODY_HAIR_TYPE_TITLE_ID,
				getSelectedText(bodyHairTypes,
						resources.getIntArray(R.array.BodyHairIntKeyArray),
						resources.getStringArray(R.array.BodyHairArray)), true));
		options.add(new BasicFilterOption(hasHairOptions(), HAIR_TYPE_TITLE_ID,
				getSelectedText(hairTypes,
						resources.getIntArray(R.array.HairIntKeyArray),
						resources.getStringArray(R.array.HairArray)), true));
		options.add(new BasicFilterOption(hasEthnicityOptions(), ETHNICITY_TITLE_ID,
				getSelectedText(ethnicities,
						resources.getIntArray(R.array.EthnicityIntKeyArray),
						resources.getStringArray(R.array.EthnicityArray)), true));
		options.add(new BasicFilterOption(hasSafeSexOptions(), SAFE_SEX_TITLE_ID,
				getSelectedText(safeSexTypes,
						resources.getIntArray(R.array.SafeSexIntKeyArray),
						resources.getStringArray(R.array.SafeSexArray)), true));
		// Runs after the other options and rewrites createdWithin as a side effect, so a filter
		// that has built its premium options holds a position in createdWithin.
		options.add(getDateCreatedSeekbarFilter());
		// The visitors option is always the last entry when it is present.
		if(!hideVisitors)
		{
			options.add(new BasicFilterOption(hasVisitorsOptions(), VISITORS_TITLE_ID, getVisitorsText(), true));
		}
		return options;
	}

	/**
	 * toStandardOptions
	 * Creates filter options for standard options
	 * @param interests list of interests
	 * @return List of options
	 */
	public ArrayList<BasicFilterOption> toStandardOptions(ArrayList<ApiProfileInterest> interests)
	{
		ArrayList<BasicFilterOption> options = new ArrayList<>();

		options.add(getAgeRangeFilter());
		options.add(getRoleFilterOption());
		// Keys and titles are taken from the interests list in the same order, so each id lines up
		// with its title by position.
		int[] keys = new int[interests.size()];
		String[] values = new String[keys.length];
		for(int ii = 0; ii < keys.length; ii++)
		{
			ApiProfileInterest interest = interests.get(ii);
			keys[ii] = interest.getId();
			values[ii] = interest.getTitle();
		}
		options.add(new BasicFilterOption(hasInterestOptions(), INTERESTS_TITLE_ID,
				getSelectedText(this.interests, keys, values), false));


		return options;
	}

	/**
	 * toFilterOptions
	 * Creates the options to select a range when finding members
	 *
	 * @return Filter options list
	 */
	public ArrayList<BasicFilterOption> toFilterOptions(ArrayList<ApiProfileInterest> interests)
	{
		ArrayList<BasicFilterOption> options = new ArrayList<>();

		options.add(new BasicFilterOption(hasAgeOptions(), AGE_TITLE_ID, getAgeText()));
		options.add(new BasicFilterOption(hasInterestOptions(), INTERESTS_TITLE_ID, getInterests(this.interests, interests)));
		options.add(new BasicFilterOption(hasDateCreatedOptions(), DATE_CREATED_TITLE_ID, getDateCreated(createdWithin)));
		options.add(getShowWithPhotosOption());
		options.add(new BasicFilterOption(hasVisitorsOptions(), VISITORS_TITLE_ID, getVisitorsText()));
		return options;
	}
	
	/**
	 * Pairs the two resource arrays by position; the key array sets the length, so the text array
	 * must be at least as long. A repeated key keeps the text put last. Null resources give an
	 * empty map.
	 */
	private static SparseArray<String> createSparseArray(int key, int values)
	{
		Resources resources = T101Application.getInstance().getResources();

		SparseArray<String> visitorOptions = new SparseArray<>();

		//Return empty array if no resources have been found
		if(resources == null) return visitorOptions;

		int[] visitorTimeOptionValues = resources.getIntArray(key);
		String[] visitorTimeOptions = resources.getStringArray(values);

		for(int i = 0; i < visitorTimeOptionValues.length; i++)
		{
			visitorOptions.put(visitorTimeOptionValues[i], visitorTimeOptions[i]);
		}
		
		return visitorOptions;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, starting with the two strings;
	 * any field added, removed or moved must change both methods the same way, or every later
	 * value is read from the wrong bytes.
	 */
	protected ProfileFilter(android.os.Parcel in) {
		selectedInterests = in.readString();
		dateCreatedText = in.readString();
		isActive = in.readByte() != 0;
		travelPlanFilterType = in.readInt();
		travelPlanFilterPeriod = in.readInt();
		ageFrom = in.readInt();
		ageTo = in.readInt();
		interests = in.createIntArray();
		createdWithin = in.readInt();
		onlyShowWithPhotos = in.readByte() != 0;
		roleFrom = in.readInt();
		roleTo = in.readInt();
		heightFrom = in.readInt();
		heightTo = in.readInt();
		bodyTypes = in.createIntArray();
		ethnicities = in.createIntArray();
		hairTypes = in.createIntArray();
		bodyHairTypes = in.createIntArray();
		safeSexTypes = in.createIntArray();
		premiumMembersOnly = in.readByte() != 0;
		activeWithin = in.readInt();
	}

	/**
	 * The write order here is the contract for the Parcel constructor; keep both lists in step.
	 */
	@Override
	public void writeToParcel(android.os.Parcel dest, int flags) {
		dest.writeString(selectedInterests);
		dest.writeString(dateCreatedText);
		dest.writeByte((byte) (isActive ? 1 : 0));
		dest.writeInt(travelPlanFilterType);
		dest.writeInt(travelPlanFilterPeriod);
		dest.writeInt(ageFrom);
		dest.writeInt(ageTo);
		dest.writeIntArray(interests);
		dest.writeInt(createdWithin);
		dest.writeByte((byte) (onlyShowWithPhotos ? 1 : 0));
		dest.writeInt(roleFrom);
		dest.writeInt(roleTo);
		dest.writeInt(heightFrom);
		dest.writeInt(heightTo);
		dest.writeIntArray(bodyTypes);
		dest.writeIntArray(ethnicities);
		dest.writeIntArray(hairTypes);
		dest.writeIntArray(bodyHairTypes);
		dest.writeIntArray(safeSexTypes);
		dest.writeByte((byte) (premiumMembersOnly ? 1 : 0));
		dest.writeInt(activeWithin);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<ProfileFilter> CREATOR = new Parcelable.Creator<ProfileFilter>() {
		@Override
		public ProfileFilter createFromParcel(android.os.Parcel in) {
			return new ProfileFilter(in);
		}

		@Override
		public ProfileFilter[] newArray(int size) {
			return new ProfileFilter[size];
		}
	};

	/**
	 * No file descriptors are written to the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public void setAgeFrom(int ageFrom) {
		this.ageFrom = ageFrom;
	}

	public void setAgeTo(int ageTo) {
		this.ageTo = ageTo;
	}

	public void setInterests(int[] interests) {
		this.interests = interests;
	}

	public void setCreatedWithin(int createdWithin) {
		this.createdWithin = createdWithin;
	}

	public void setRoleFrom(int roleFrom) {
		this.roleFrom = roleFrom;
	}

	public void setRoleTo(int roleTo) {
		this.roleTo = roleTo;
	}

	public int getRoleFrom() {
		return roleFrom;
	}

	public int getRoleTo() {
		return roleTo;
	}

	public void setHeightFrom(int heightFrom)
	{this.heightFrom = heightFrom;}

	public void setHeightTo(int heightTo)
	{this.heightTo = heightTo;}

	public void setBodyTypes(int[] bodyTypes)
	{this.bodyTypes = bodyTypes;}

	public void setBodyHairTypes(int[] bodyHairTypes)
	{this.bodyHairTypes = bodyHairTypes;}

	public void setHairTypes(int[] hairTypes)
	{this.hairTypes = hairTypes;}

	public void setSafeSexTypes(int[] safeSexTypes)
	{this.safeSexTypes = safeSexTypes;}

	public void setEthnicities(int[] ethnicities)
	{this.ethnicities = ethnicities;}

	public void setPremiumMembersOnly(boolean premiumMembersOnly)
	{this.premiumMembersOnly = premiumMembersOnly;}

	public void setActiveWithin(int activeWithin)
	{this.activeWithin = activeWithin;}

	public void setTravelPlanFilterType(int travelPlanFilterType)
	{
		this.travelPlanFilterType = travelPlanFilterType;
	}
	public void setTravelPlanFilterPeriod(int travelPlanFilterPeriod)
	{
		this.travelPlanFilterPeriod = travelPlanFilterPeriod;
	}

	public int getTravelPlanFilterType()
	{
		return travelPlanFilterType;
	}
	public int getTravelPlanFilterPeriod()
	{
		return travelPlanFilterPeriod;
	}

	public boolean isFiltered() {
		return isActive();
	}

	/**
	 * Mutates this filter and returns it for chaining. A zero activeWithin or createdWithin is
	 * replaced with the first entry of its id array, so both arrays must be non-empty.
	 */
	public ProfileFilter stripDefaults()
	{
		Resources resources = T101Application.getInstance().getResources();
		if(getActiveWithin() == 0)
		{
			setActiveWithin(resources.getIntArray(R.array.ActiveWithinIdsValues)[0]);
		}
		if(getCreatedWithin() == 0)
		{
			setCreatedWithin(resources.getIntArray(R.array.DateCreatedWithinIds)[0]);
		}
		return this;
	}
}
