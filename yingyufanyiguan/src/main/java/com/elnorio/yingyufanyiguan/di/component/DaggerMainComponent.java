/*
 * Builds MainActivity's presenter with three models. After the Builder supplies the AppComponent
 * and the MainView, inject() creates a MainModelImp and constructs the presenter through
 * MainPresenter_Factory with it and the view. It then sets three fields in order: the
 * AppComponent's error handler, a SettingModelImp and a HistoryModelImp. The finished presenter is
 * then handed to the activity. All models come from the AppComponent's repository manager, and
 * every inject call makes new model and presenter instances.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.MainContract;
import com.elnorio.yingyufanyiguan.mvp.model.HistoryModelImp;
import com.elnorio.yingyufanyiguan.mvp.model.MainModelImp;
import com.elnorio.yingyufanyiguan.mvp.model.SettingModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.MainPresenter;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.MainPresenter_Factory;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.MainPresenter_MembersInjector;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.MainActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainComponent {
    private AppComponent appComponent;
    /**
     * Stored from the Builder and passed only to the presenter's constructor.
     */
    private MainContract.MainView view;

    private DaggerMainComponent(DaggerMainComponent.Builder builder) {
        this.initialize(builder);
    }

    public static MainComponent.Builder builder() {
        return new DaggerMainComponent.Builder();
    }

    private MainModelImp getMainModelImp() {
        return new MainModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private SettingModelImp getSettingModelImp() {
        return new SettingModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private HistoryModelImp getHistoryModelImp() {
        // Built the same way as in the history screen's component, but as a new instance, so
        // nothing is shared between the two.
        return new HistoryModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private MainPresenter getMainPresenter() {
        // The presenter exists before its fields are set, so its constructor cannot use the error
        // handler or the two extra models.
        return this.injectMainPresenter(MainPresenter_Factory.newMainPresenter(this.getMainModelImp(), this.view));
    }

    private void initialize(DaggerMainComponent.Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    public void inject(MainActivity activity) {
        this.injectMainActivity(activity);
    }

    private MainPresenter injectMainPresenter(MainPresenter instance) {
        // A null rxErrorHandler() throws here, before either extra model is built, so the
        // unfinished presenter is never given to the activity.
        MainPresenter_MembersInjector.injectMErrorHandler(instance, Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        MainPresenter_MembersInjector.injectSettingModel(instance, this.getSettingModelImp());
        // Set last, so any failure in the earlier steps means this line is never reached.
        MainPresenter_MembersInjector.injectHistoryModel(instance, this.getHistoryModelImp());
        return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.getMainPresenter());
        return instance;
    }

    private static final class Builder implements MainComponent.Builder {
        private AppComponent appComponent;
        private MainContract.MainView view;

        public MainComponent build() {
            // appComponent is tested before view, so the AppComponent message appears when both
            // are missing.
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                throw new IllegalStateException(MainContract.MainView.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerMainComponent(this);
            }
        }

        public DaggerMainComponent.Builder view(MainContract.MainView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerMainComponent.Builder appComponent(AppComponent component) {
            // Rejects null immediately; a later call replaces the stored component.
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
