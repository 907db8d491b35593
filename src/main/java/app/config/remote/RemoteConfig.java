/*
 * Loads an experiment configuration from a bundled asset or from an XML file in app storage,
 * parses its JSON into groups of experiments, variants and allocations, and answers lookups over
 * them. loadConfig reads the asset first and keeps it only if it parses and its enabled flag is
 * set; otherwise it parses the text of an element in the XML file. parseJson fills the three lists
 * through parseGroups, parseVariants and parseAllocations, and each of these clears its list
 * before adding. Lookups chain by name: a variant's value names an allocation, and that
 * allocation's variant names are matched against experiment values in each group. pickExperiment
 * adds two random draws, one gated by the variant's weight and one choosing an allocation slot by
 * its weights.
 */
package app.config.remote;

import android.content.Context;
import android.text.TextUtils;

import app.config.JsonUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RemoteConfig
{
	/**
	 * Stays null unless the parsed JSON carries the version key.
	 */
	public String configVersion;

	/**
	 * The three lists are final and reused; the parse methods clear them, so a second parseJson
	 * replaces entries instead of appending.
	 */
	public final GroupList groups = new GroupList();
	public final VariantList variants = new VariantList();
	public final AllocationList allocations = new AllocationList();
	/**
	 * Set only by parseJson, and only an integer equal to 1 turns it on; any other number turns it
	 * off.
	 */
	public boolean enabled = false;

	/**
	 * Default host, replaced by parseJson when the JSON carries the host key.
	 */
	public String apiHost = StringDecoder2.decode(new byte[]
			{}, 37);
	public String region = "";
	/**
	 * Filled by parseConfig only after a successful parse, so instances built another way keep
	 * null here.
	 */
	public String jsonSource;

	/**
	 * Returns an enabled asset config if there is one. Otherwise it returns the parsed XML config
	 * even if that is disabled. If the XML is missing or fails to parse, it falls back to the
	 * asset config, which may be disabled, or null when both fail.
	 */
	public static RemoteConfig loadConfig(Context context)
	{
		// the bundled asset config wins when it is enabled
		String configJson = readAssetConfig(context);
		RemoteConfig assetRemoteConfig = parseConfig(configJson);
		if (assetRemoteConfig != null && assetRemoteConfig.enabled)
		{
			return assetRemoteConfig;
		}

		// Reached when the asset is absent, fails to parse, or parses with enabled false.
		configJson = readXmlConfig(context);
		RemoteConfig xmlRemoteConfig = parseConfig(configJson);
		if (xmlRemoteConfig != null)
		{
			return xmlRemoteConfig;
		}
		return assetRemoteConfig;
	}

	/**
	 * Empty or null text gives null. So does any JSON that lacks a non-empty groups, variants or
	 * allocations array, because parseJson then returns false.
	 */
	public static RemoteConfig parseConfig(String configJson)
	{
		if (TextUtils.isEmpty(configJson))
		{
			return null;
		}
		RemoteConfig remoteConfig = new RemoteConfig();
		if (remoteConfig.parseJson(configJson))
		{
			remoteConfig.jsonSource = configJson;
			return remoteConfig;
		}
		return null;
	}

	/**
	 * Builds a path under the app's private files directory and parses that file as XML. It
	 * returns the text of the first matching element, and null on any exception, including a
	 * missing file.
	 */
	public static String readXmlConfig(Context context)
	{
		String configXmlPath = context.getFilesDir().getAbsolutePath() +
				File.separator + StringDecoder.decode(new byte[]{}, 128);
		File configFile = new File(configXmlPath);

		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		try
		{
			// Refusing DOCTYPE declarations stops the parser from expanding inline DTDs or
			// external entities from the file.
			documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		}
		catch (ParserConfigurationException ignored)
		{
			// the platform parser may not support this feature
		}
		try
		{
			InputStream xmlInputStream = new FileInputStream(configFile);
			Document document = documentBuilderFactory.newDocumentBuilder().parse(xmlInputStream);
			// getElementsByTagName searches every descendant of the root in document order, and
			// item(0) yields null when none match, hence the check below.
			Element element = (Element) document.getDocumentElement().getElementsByTagName(
					StringDecoder2.decode(new byte[]{}, 139)).item(0);
			if (element != null)
			{
				// getTextContent joins the text of all descendants, so the JSON may sit as plain
				// text or CDATA inside the element.
				return element.getTextContent();
			}
		}
		catch (Exception ignored)
		{
		}

		return null;
	}

	/**
	 * Lists only the top level of the assets folder (the empty path) and opens the file only on an
	 * exact name match, so a missing asset returns null instead of raising an exception. An
	 * IOException also yields null.
	 */
	public static String readAssetConfig(Context context)
	{
		String configFileName = StringDecoder2.decode(new byte[]{}, 25);
		try
		{
			boolean hasConfigFile = false;
			String[] files = context.getAssets().list("");
			if (files != null)
			{
				for (String fileName : files)
				{
					if (fileName.equals(configFileName))
					{
						hasConfigFile = true;
						break;
					}
				}
			}

			if (hasConfigFile)
			{
				InputStream inputStream = context.getAssets().open(configFileName);
				// The buffer is sized by available() and filled by a single read, then decoded as
				// UTF-8.
				int size = inputStream.available();
				byte[] buffer = new byte[size];
				inputStream.read(buffer);
				inputStream.close();
				return new String(buffer, StandardCharsets.UTF_8);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return null;
	}


	public String getJsonSource()
	{
		return jsonSource;
	}

	/**
	 * Builds on collectExperiments, whose list may hold nulls for groups that lack a named
	 * experiment, so nulls are skipped. The group name and type are both compared
	 * case-insensitively, for example "Home" matches "home".
	 */
	public ArrayList<Experiment> filterExperiments(String variantName, String groupName, String experimentType)
	{
		ArrayList<Experiment> experiments = collectExperiments(variantName);

		ArrayList<Experiment> filtered = new ArrayList<Experiment>();

		for (int i = 0; i < experiments.size(); i++)
		{
			if (experiments.get(i) != null)
			{
				if (Experiment.getGroupNameOf(experiments.get(i)).equalsIgnoreCase(groupName) &&
						Experiment.getType(experiments.get(i)).equalsIgnoreCase(experimentType))
				{
					filtered.add(experiments.get(i));
				}
			}
		}

		return filtered;
	}

	public String getConfigVersion()
	{
		return configVersion;
	}

	public GroupList getGroups()
	{
		return groups;
	}

	public AllocationList getAllocations()
	{
		return allocations;
	}

	public String getApiHost()
	{
		return apiHost;
	}

	public String getRegion()
	{
		return region;
	}

	public VariantList getVariants()
	{
		return variants;
	}

	/**
	 * Same walk as filterExperiments, filtering only by group name, case-insensitively.
	 */
	public ArrayList<Experiment> listExperimentsByName(String variantName, String groupName)
	{
		ArrayList<Experiment> experiments = collectExperiments(variantName);
		ArrayList<Experiment> filterExperiments = new ArrayList<>();
		for (int i = 0; i < experiments.size(); i++)
		{
			if (experiments.get(i) != null)
			{
				if (Experiment.getGroupNameOf(experiments.get(i)).equalsIgnoreCase(groupName))
				{
					filterExperiments.add(experiments.get(i));
				}
			}
		}

		return filterExperiments;
	}

	/**
	 * Returns null when there are no groups or when either argument is empty. The first group
	 * whose lower-cased name matches answers. If it lacks the title, the result is null even when
	 * a later group has the same name. The title is matched against experiment keys.
	 */
	public Experiment findExperimentInGroup(String groupName, String title)
	{
		if (groups.size() > 0 && !TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(title))
		{
			for (int i = 0; i < groups.size(); i++)
			{
				if (groups.get(i) != null)
				{
					ExperimentGroup group = groups.get(i);
					if (ExperimentGroup.nameOf(group).toLowerCase().equals(groupName.toLowerCase()))
					{
						return group.findExperimentByName(title);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Unlike findExperimentInGroup, the group name must match exactly, with case. Returns null
	 * when no group matches, and an empty list when experimentType is empty.
	 */
	public ArrayList<Experiment> pickExperimentInGroup(String groupName, String experimentType)
	{
		if (groups.size() > 0)
		{
			for (int i = 0; i < groups.size(); i++)
			{
				if (groups.get(i) != null)
				{
					ExperimentGroup experimentGroup = groups.get(i);
					String name = ExperimentGroup.nameOf(experimentGroup);
					if (name.equals(groupName))
					{
						return experimentGroup.listExperimentsOfType(experimentType);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns null when the variant is unknown, when the weight draw fails, or when the variant's
	 * value names no allocation.
	 */
	public Experiment pickExperiment(String variantValue)
	{
		// find variant
		Variant variant = variants.findVariant(variantValue);
		if (variant == null)
		{
			return null;
		}

		// v is uniform in [0,100). A weight of 100 (the parse default) or more always passes, and
		// a weight of 30 passes about 30% of calls.
		double v = Math.random() * 100;
		int weight = Variant.weightOf(variant);
		if (weight < v)
		{
			return null;
		}

		// find the allocation named by the variant's value
		Allocation allocation = allocations.findAllocation(Variant.valueOfVariant(variant));

		if (allocation == null)
		{
			return null;
		}
		// Slot 0 is used when the variant value lacks the marker string or when the allocation has
		// no weights.
		int weightIndex = 0;
		// pick an index at random, weighted by the allocation's weights
		if (Variant.valueOfVariant(variant).contains(StringDecoder2.decode(new byte[]{}, 132)) && Allocation.weightsOf(allocation).size() > 0)
		{
			// Weights are summed, then walked with a running sum. Example: weights [1,3] give sum
			// 4 and rand in [0,4). rand at most 1 picks slot 0 (about 25%); otherwise the running
			// sum 4 picks slot 1. Because rand is below sum, the walk breaks before it ends.
			int sum = 0;
			for (int i = 0; i < Allocation.weightsOf(allocation).size(); i++)
			{
				sum += (Integer) Allocation.weightsOf(allocation).get(i);
			}

			double rand = Math.random() * sum;
			sum = 0;
			for (int i = 0; i < Allocation.weightsOf(allocation).size(); i++)
			{
				sum += (Integer) Allocation.weightsOf(allocation).get(i);
				if (sum >= rand)
				{
					weightIndex = i;
					break;
				}
			}
		}

		// The weight list can be longer than the names list, so a slot with no matching name
		// yields null.
		if (Allocation.variantNamesOf(allocation).size() > weightIndex)
		{
			String variantName = (String) Allocation.variantNamesOf(allocation).get(weightIndex);
			// the first group that holds the named experiment answers
			for (int i = 0; i < groups.size(); i++)
			{
				if (groups.get(i) != null && groups.get(i).findExperimentByKey(variantName) != null)
				{
					return groups.get(i).findExperimentByKey(variantName);
				}
			}
		}

		return null;
	}

	/**
	 * An entry that is not a JSON object is skipped and logged. parseVariant always returns true,
	 * so every object entry is kept. The result is true whenever the array is non-empty, even if
	 * nothing was added.
	 */
	public final boolean parseVariants(JSONArray variants)
	{
		this.variants.clear();
		for (int i = 0; i < variants.length(); i++)
		{
			try
			{
				Variant variant = new Variant();
				if (variant.parseVariant(variants.getJSONObject(i)))
				{
					this.variants.add(variant);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return variants.length() > 0;
	}

	/**
	 * Groups without an experiments key are dropped because parseGroup returns false for them, yet
	 * the result is still true for any non-empty array.
	 */
	public final boolean parseGroups(JSONArray groups)
	{
		this.groups.clear();
		for (int i = 0; i < groups.length(); i++)
		{
			try
			{
				ExperimentGroup experimentGroup = new ExperimentGroup();
				if (experimentGroup.parseGroup(groups.getJSONObject(i)))
				{
					this.groups.add(experimentGroup);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return groups.length() > 0;
	}

	/**
	 * parseAllocation always returns true, so every object entry is kept, even one whose names
	 * array failed to read.
	 */
	public final boolean parseAllocations(JSONArray allocations)
	{
		this.allocations.clear();
		for (int i = 0; i < allocations.length(); i++)
		{
			try
			{
				Allocation allocation = new Allocation();
				if (allocation.parseAllocation(allocations.getJSONObject(i)))
				{
					this.allocations.add(allocation);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return allocations.length() > 0;
	}

	/**
	 * Adds one entry per allocation name per non-null group: the group's match or null. Example: 2
	 * names and 3 groups give 6 entries, some possibly null. An unknown variant or a missing
	 * allocation gives an empty list.
	 */
	public ArrayList<Experiment> collectExperiments(String variantName)
	{
		ArrayList<Experiment> experiments = new ArrayList<>();

		Variant variant = variants.findVariant(variantName);
		if (variant == null)
		{
			return experiments;
		}

		Allocation allocation = allocations.findAllocation(Variant.valueOfVariant(variant));

		if (allocation != null)
		{
			for (int i = 0; i < Allocation.variantNamesOf(allocation).size(); i++)
			{
				for (int j = 0; j < this.groups.size(); j++)
				{
					if (this.groups.get(j) != null)
					{
						experiments.add(
								this.groups.get(j).findExperimentByKey((String) Allocation.variantNamesOf(allocation).get(i)));
					}
				}
			}
		}

		return experiments;
	}

	/**
	 * Each section is read only when its key is present, and enabled, host, region and version are
	 * optional. The result is true only when all three arrays were present and non-empty. A
	 * JSONException stops parsing, and the flags set so far still decide the result.
	 */
	public final boolean parseJson(String config)
	{
		boolean hasGroups = false;
		boolean hasVariants = false;
		boolean hasAllocations = false;

		try
		{
			JSONObject configObj = new JSONObject(config);
			if (configObj.has(StringDecoder2.decode(new byte[]{}, 52)))
			{
				hasGroups = parseGroups(configObj.getJSONArray(StringDecoder.decode(new byte[]{}, 66)));
			}

			if (configObj.has(StringDecoder2.decode(new byte[]{}, 172)))
			{
				hasVariants = parseVariants(configObj.getJSONArray(StringDecoder2.decode(new byte[]{}, 218)));
			}

			if (configObj.has(StringDecoder.decode(new byte[]{}, 175)))
			{
				hasAllocations = parseAllocations(configObj.getJSONArray(StringDecoder.decode(new byte[]{}, 167)));
			}

			if (configObj.has(StringDecoder2.decode(new byte[]{}, 100)))
			{
				this.enabled = configObj.getInt(StringDecoder2.decode(new byte[]{}, 234)) == 1;
			}

			if (configObj.has(StringDecoder.decode(new byte[]{}, 101)))
			{
				apiHost = configObj.getString(StringDecoder2.decode(new byte[]{}, 13));
			}

			if (configObj.has(StringDecoder2.decode(new byte[]{}, 175)))
			{
				region = configObj.getString(StringDecoder.decode(new byte[]{}, 24));
			}

			if (configObj.has(StringDecoder.decode(new byte[]{}, 22)))
			{
				configVersion = configObj.getString(StringDecoder.decode(new byte[]{}, 42));
			}
			return hasGroups && hasVariants && hasAllocations;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return hasGroups && hasVariants && hasAllocations;
	}

	/**
	 * Returns the first group whose name matches case-insensitively, or null when none does.
	 */
	public static class GroupList extends ArrayList<ExperimentGroup>
	{
		public ExperimentGroup findGroup(String name)
		{
			for (int i = 0; i < size(); i++)
			{
				ExperimentGroup group = get(i);
				if (ExperimentGroup.nameOf(group).equalsIgnoreCase(name))
				{
					return group;
				}
			}
			return null;
		}
	}

	/**
	 * Non-static, so each list is tied to its enclosing RemoteConfig. findVariant returns the
	 * first case-insensitive name match, or null.
	 */
	public class VariantList extends ArrayList<Variant>
	{
		public Variant findVariant(String variantName)
		{
			for (int i = 0; i < size(); i++)
			{
				Variant variant = get(i);
				if (Variant.variantNameOf(variant).equalsIgnoreCase(variantName))
				{
					return variant;
				}
			}
			return null;
		}
	}

	/**
	 * Matches against allocation names, and callers pass a variant's value rather than its name.
	 */
	public static class AllocationList extends ArrayList<Allocation>
	{
		public Allocation findAllocation(String variantName)
		{
			for (int i = 0; i < size(); i++)
			{
				Allocation allocation = get(i);
				if (Allocation.allocationNameOf(allocation).equalsIgnoreCase(variantName))
				{
					return allocation;
				}
			}
			return null;
		}
	}

	/**
	 * params holds the core fields as strings plus any extras, which getParam reads.
	 */
	public static class Variant
	{
		public final HashMap<String, String> params = new HashMap<>();
		public String variantName;
		public String label;
		public String value;
		public int weight;
		public HashMap<String, String> extras = null;
		public String[] tags = null;

		public static int weightOf(Variant variant)
		{
			return variant.weight;
		}

		public static String variantNameOf(Variant variant)
		{
			return variant.variantName;
		}

		public static String valueOfVariant(Variant variant)
		{
			return variant.value;
		}

		/**
		 * Falls back to value when no tags were parsed.
		 */
		public String getPrimaryTag()
		{
			if (tags != null && tags.length > 0)
			{
				return tags[0];
			}
			return value;
		}

		public String getDisplayName()
		{
			return variantName;
		}

		/**
		 * Missing strings default to "" and a missing weight to 100. Tags are split on a decoded
		 * separator, which String.split treats as a regular expression. Core fields go into params
		 * first, so an extras key with the same name overwrites them. Always returns true.
		 */
		public boolean parseVariant(JSONObject data)
		{
			variantName = JsonUtils.getStringOrDefault(data, StringDecoder2.decode(new byte[]{}, 78), "");
			label = JsonUtils.getStringOrDefault(data, StringDecoder2.decode(new byte[]{}, 166), "");
			value = JsonUtils.getStringOrDefault(data, StringDecoder2.decode(new byte[]{}, 176), "");
			weight = JsonUtils.getIntOrDefault(data, StringDecoder.decode(new byte[]{}, 221), 100);

			String tagString = JsonUtils.getStringOrDefault(data, StringDecoder2.decode(new byte[]{}, 86), "");
			if (!TextUtils.isEmpty(tagString))
			{
				tags = tagString.split(StringDecoder2.decode(new byte[]{}, 96));
			}

			params.put(StringDecoder.decode(new byte[]{}, 180), variantName);
			params.put(StringDecoder.decode(new byte[]{}, 188), label);
			params.put(StringDecoder.decode(new byte[]{}, 238), value);
			params.put(StringDecoder.decode(new byte[]{}, 146), weight + "");

			if (tags != null)
			{
				String tag = "";
				for (String t : tags)
				{
					tag += t;
					tag += StringDecoder2.decode(new byte[]{}, 138);
				}
				tag = tag.substring(0, tag.length() - 1); // drop the trailing separator

				params.put(StringDecoder.decode(new byte[]{}, 174), tag);
			}

			if (data.has(StringDecoder2.decode(new byte[]{}, 3)))
			{
				try
				{
					// extras is created before reading, so a JSONException leaves it empty or
					// partly filled rather than null.
					this.extras = new HashMap<>();
					JSONObject paramsJson = data.getJSONObject(StringDecoder.decode(new byte[]{}, 170));
					JSONArray names = paramsJson.names();

					if (names != null)
					{
						for (int i = 0; i < names.length(); i++)
						{
							this.extras.put(names.getString(i), paramsJson.getString(names.getString(i)));
							this.params.put(names.getString(i), paramsJson.getString(names.getString(i)));
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			return true;
		}

		/**
		 * Returns "" instead of null for absent keys.
		 */
		public String getParam(String key)
		{
			if (params.containsKey(key))
			{
				return params.get(key);
			}
			return "";
		}

		public int getWeight()
		{
			return weight;
		}

		public HashMap<String, String> getExtras()
		{
			// Null when the variant JSON had no extras key.
			return extras;
		}

		public String getLabel()
		{
			return label;
		}

	}

	public static class ExperimentGroup
	{
		public final ArrayList<Experiment> experiments = new ArrayList<>();
		public String name;
		public String title;
		public String type;

		public static String nameOf(ExperimentGroup group)
		{
			return group.name;
		}

		/**
		 * Compares the experiment's value field, not its key, case-insensitively.
		 */
		public Experiment findExperimentByKey(String variantName)
		{
			if (experiments.size() > 0)
			{
				for (int i = 0; i < experiments.size(); i++)
				{
					Experiment experiment = experiments.get(i);
					if (Experiment.getValueOf(experiment).equalsIgnoreCase(variantName))
					{
						return experiment;
					}
				}
			}
			return null;
		}

		/**
		 * Compares the experiment's key field case-insensitively.
		 */
		public Experiment findExperimentByName(String title)
		{
			if (experiments.size() > 0)
			{
				for (int i = 0; i < experiments.size(); i++)
				{
					Experiment experiment = experiments.get(i);
					if (Experiment.getKey(experiment).equalsIgnoreCase(title))
					{
						return experiment;
					}
				}
			}
			return null;
		}

		/**
		 * Returns the first experiment of the given type, case-insensitively, or null when none
		 * matches.
		 */
		public Experiment findExperiment(String experimentType)
		{
			for (int i = 0; i < experiments.size(); i++)
			{
				Experiment experiment = experiments.get(i);
				if (Experiment.getType(experiment).equalsIgnoreCase(experimentType))
				{
					return experiment;
				}
			}
			return null;
		}

		public String getGroupName()
		{
			return name;
		}

		public String getType()
		{
			return type;
		}

		public ArrayList<Experiment> getExperiments()
		{
			return experiments;
		}

		public String getTitle()
		{
			return title;
		}

		/**
		 * An empty type gives an empty list, never null.
		 */
		public ArrayList<Experiment> listExperimentsOfType(String experimentType)
		{
			ArrayList<Experiment> list = new ArrayList<>();
			if (TextUtils.isEmpty(experimentType))
			{
				return list;
			}

			for (int i = 0; i < experiments.size(); i++)
			{
				Experiment experiment = experiments.get(i);
				if (Experiment.getType(experiment).equalsIgnoreCase(experimentType))
				{
					list.add(experiment);
				}
			}
			return list;
		}

		/**
		 * Returns false only when the experiments key is absent. If reading that array throws, it
		 * still returns true with no experiments. name must be set before parseExperiments,
		 * because each experiment copies it.
		 */
		public boolean parseGroup(JSONObject data)
		{
			name = JsonUtils.getStringOrDefault(data, StringDecoder.decode(new byte[]{}, 131), "");
			title = JsonUtils.getStringOrDefault(data, StringDecoder2.decode(new byte[]{}, 197), "");
			type = JsonUtils.getStringOrDefault(data, StringDecoder.decode(new byte[]{}, 53), "");

			if (data.has(StringDecoder2.decode(new byte[]{}, 88)))
			{
				try
				{
					parseExperiments(data.getJSONArray(StringDecoder2.decode(new byte[]{}, 226)));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				return true;
			}
			return false;
		}

		/**
		 * Appends without clearing, so parsing into the same group twice keeps the earlier
		 * experiments.
		 */
		public void parseExperiments(JSONArray experiments)
		{
			for (int i = 0; i < experiments.length(); i++)
			{
				try
				{
					Experiment experiment = new Experiment();
					Experiment.setGroupName(experiment, this.name);
					if (experiment.parseExperiment(experiments.getJSONObject(i)))
					{
						this.experiments.add(experiment);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public static class Experiment
	{
		public String groupName;

		public String type;
		public String key;
		public String value;
		public String title;
		public int priority;
		public int bucket;

		public static String getType(Experiment experiment)
		{
			return experiment.type;
		}

		public static String getKey(Experiment experiment)
		{
			return experiment.key;
		}

		public static String getGroupNameOf(Experiment experiment)
		{
			return experiment.groupName;
		}

		/**
		 * Returns the name it stored.
		 */
		public static String setGroupName(Experiment experiment, String groupName)
		{
			experiment.groupName = groupName;
			return groupName;
		}

		public static String getValueOf(Experiment experiment)
		{
			return experiment.value;
		}

		public String getExperimentTitle()
		{
			return title;
		}

		/**
		 * Missing strings default to "" and missing numbers to -1. Always returns true.
		 */
		public boolean parseExperiment(JSONObject data)
		{
			key = JsonUtils.getStringOrDefault(data, StringDecoder2.decode(new byte[]{}, 1), "");
			type = JsonUtils.getStringOrDefault(data, StringDecoder.decode(new byte[]{}, 193), "");
			title = JsonUtils.getStringOrDefault(data, StringDecoder.decode(new byte[]{}, 38), "");
			value = JsonUtils.getStringOrDefault(data, StringDecoder.decode(new byte[]{}, 249), "");
			priority = JsonUtils.getIntOrDefault(data, StringDecoder2.decode(new byte[]{}, 85), -1);
			bucket = JsonUtils.getIntOrDefault(data, StringDecoder2.decode(new byte[]{}, 101), -1);
			return true;
		}

		/**
		 * @return the name of the experiment's group
		 */
		public String getGroup()
		{
			return groupName;
		}

		/**
		 * @return key for the experiment
		 */
		public String getExperimentKey()
		{
			return this.key;
		}

		/**
		 * @return type of the experiment
		 */
		public String getExperimentType()
		{
			return this.type;
		}

		/**
		 * @return value of the experiment
		 */
		public String getValueText()
		{
			return value;
		}

		/**
		 * @return the priority of the experiment
		 */
		public int getPriority()
		{
			return priority;
		}

		/**
		 * @return the bucket of the experiment
		 */
		public int getBucket()
		{
			return bucket;
		}

	}

	/**
	 * variantNames and weights are positional: in pickExperiment the weight at slot i selects the
	 * name at slot i.
	 */
	public static class Allocation
	{
		public final ArrayList<Integer> weights = new ArrayList<>();
		public final ArrayList<String> variantNames = new ArrayList<>();
		public String allocationName;

		/**
		 * The list is returned raw, so callers cast each element to Integer.
		 */
		public static ArrayList weightsOf(Allocation allocation)
		{
			return allocation.weights;
		}

		public static ArrayList variantNamesOf(Allocation allocation)
		{
			return allocation.variantNames;
		}

		public static String allocationNameOf(Allocation allocation)
		{
			return allocation.allocationName;
		}

		public String getAllocationLabel()
		{
			return allocationName;
		}

		public ArrayList<String> getVariantNameList()
		{
			return variantNames;
		}

		public ArrayList<Integer> getWeightList()
		{
			return weights;
		}

		/**
		 * The names array is required: if reading it throws, the exception is logged and the
		 * method still returns true. Weights are optional. Neither list is cleared, so a second
		 * call appends.
		 */
		public boolean parseAllocation(JSONObject data)
		{
			allocationName = JsonUtils.getStringOrDefault(data, StringDecoder2.decode(new byte[]{}, 37), "");
			try
			{

				JSONArray vs = data.getJSONArray(StringDecoder.decode(new byte[]
						{-72, -47, -75, -58}, 203));
				for (int i = 0; i < vs.length(); i++)
				{
					variantNames.add(vs.getString(i));
				}
				if (data.has(StringDecoder2.decode(new byte[]{}, 146)))
				{
					JSONArray ds = data.getJSONArray(StringDecoder.decode(new byte[]{}, 207));
					for (int i = 0; i < ds.length(); i++)
					{
						weights.add(ds.getInt(i));
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return true;
		}
	}
}
