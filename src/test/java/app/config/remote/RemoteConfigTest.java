package app.config.remote;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private static RemoteConfig configWithExperiment(int variantWeight, RemoteConfig.Experiment experiment) {
        RemoteConfig config = new RemoteConfig();
        RemoteConfig.Variant variant = new RemoteConfig.Variant();
        variant.variantName = "layout";
        variant.value = "split";
        variant.weight = variantWeight;
        config.variants.add(variant);

        RemoteConfig.Allocation allocation = new RemoteConfig.Allocation();
        allocation.allocationName = "split";
        allocation.variantNames.add("b");
        allocation.weights.add(100);
        config.allocations.add(allocation);

        RemoteConfig.ExperimentGroup group = new RemoteConfig.ExperimentGroup();
        group.name = "home";
        experiment.value = "b";
        group.experiments.add(experiment);
        config.groups.add(group);
        return config;
    }

    @Test
    public void picksTheExperimentTheAllocationNames() {
        RemoteConfig.Experiment experiment = new RemoteConfig.Experiment();
        assertSame(experiment, configWithExperiment(100, experiment).pickExperiment("layout"));
    }

    @Test
    public void picksTheExperimentFromALaterGroup() {
        RemoteConfig.Experiment experiment = new RemoteConfig.Experiment();
        RemoteConfig config = configWithExperiment(100, experiment);
        config.groups.add(0, new RemoteConfig.ExperimentGroup());
        assertSame(experiment, config.pickExperiment("layout"));
    }

    @Test
    public void variantWithoutWeightPicksNothing() {
        assertNull(configWithExperiment(-1, new RemoteConfig.Experiment()).pickExperiment("layout"));
        assertNull(configWithExperiment(100, new RemoteConfig.Experiment()).pickExperiment("unknown"));
    }
}
