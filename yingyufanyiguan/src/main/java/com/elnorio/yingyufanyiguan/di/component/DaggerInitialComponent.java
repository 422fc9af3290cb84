/*
 * Builds the initial screen's presenter and gives it to InitialActivity. Once the Builder has both
 * the AppComponent and the InitialView, inject() creates an InitialModelImp and constructs the
 * presenter through InitialPresenter_Factory with that model and the view. It then sets a
 * separately created SettingModelImp on the presenter before handing it to the activity. Both
 * models are built from the AppComponent's repository manager, and every inject call creates all
 * three objects anew.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.InitialContract;
import com.elnorio.yingyufanyiguan.mvp.model.InitialModelImp;
import com.elnorio.yingyufanyiguan.mvp.model.SettingModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.InitialPresenter;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.InitialPresenter_Factory;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.InitialPresenter_MembersInjector;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.InitialActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerInitialComponent implements InitialComponent {
    private AppComponent appComponent;
    private InitialContract.InitialView view;

    private DaggerInitialComponent(DaggerInitialComponent.Builder builder) {
        this.initialize(builder);
    }

    public static InitialComponent.Builder builder() {
        return new DaggerInitialComponent.Builder();
    }

    private InitialModelImp getInitialModelImp() {
        return new InitialModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Separate from the InitialModelImp passed to the constructor; both wrap whatever
     * repositoryManager() returns, and this one reaches the presenter by field injection.
     */
    private SettingModelImp getSettingModelImp() {
        return new SettingModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private InitialPresenter getInitialPresenter() {
        // The settings model is set only after construction, so the presenter's constructor runs
        // without it.
        return this.injectInitialPresenter(InitialPresenter_Factory.newInitialPresenter(this.getInitialModelImp(), this.view));
    }

    private void initialize(DaggerInitialComponent.Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    public void inject(InitialActivity activity) {
        this.injectInitialActivity(activity);
    }

    private InitialPresenter injectInitialPresenter(InitialPresenter instance) {
        // Creates a new SettingModelImp for each presenter, so presenters from separate inject
        // calls do not share one.
        InitialPresenter_MembersInjector.injectSettingModel(instance, this.getSettingModelImp());
        return instance;
    }

    private InitialActivity injectInitialActivity(InitialActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.getInitialPresenter());
        return instance;
    }

    private static final class Builder implements InitialComponent.Builder {
        private AppComponent appComponent;
        private InitialContract.InitialView view;

        public InitialComponent build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                // Checked only once appComponent is known to be set.
                throw new IllegalStateException(InitialContract.InitialView.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerInitialComponent(this);
            }
        }

        public DaggerInitialComponent.Builder view(InitialContract.InitialView view) {
            // Null is rejected here with a NullPointerException instead of at build().
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerInitialComponent.Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
