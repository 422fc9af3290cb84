/*
 * Supplies LanguageActivity with a presenter built from two models. The Builder requires an
 * AppComponent and a LanguageView. inject() then makes a LanguageModelImp and passes it with the
 * view to LanguagePresenter_Factory. It sets a SettingModelImp field on the result before the
 * activity gets it. Both models are constructed from the AppComponent's repository manager, and
 * nothing is reused between inject calls.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.LanguageContract;
import com.elnorio.yingyufanyiguan.mvp.model.LanguageModelImp;
import com.elnorio.yingyufanyiguan.mvp.model.SettingModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.LanguagePresenter;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.LanguagePresenter_Factory;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.LanguagePresenter_MembersInjector;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LanguageActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerLanguageComponent implements LanguageComponent {
    private AppComponent appComponent;
    private LanguageContract.LanguageView view;

    private DaggerLanguageComponent(DaggerLanguageComponent.Builder builder) {
        this.initialize(builder);
    }

    public static LanguageComponent.Builder builder() {
        return new DaggerLanguageComponent.Builder();
    }

    private LanguageModelImp getLanguageModelImp() {
        // Fails with a NullPointerException and this message if the AppComponent returns a null
        // repository manager.
        return new LanguageModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private SettingModelImp getSettingModelImp() {
        return new SettingModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private LanguagePresenter getLanguagePresenter() {
        // Constructor injection comes first and field injection second, so the presenter's
        // constructor cannot use the settings model yet.
        return this.injectLanguagePresenter(LanguagePresenter_Factory.newLanguagePresenter(this.getLanguageModelImp(), this.view));
    }

    private void initialize(DaggerLanguageComponent.Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    public void inject(LanguageActivity activity) {
        this.injectLanguageActivity(activity);
    }

    private LanguagePresenter injectLanguagePresenter(LanguagePresenter instance) {
        // Adds the settings model that the factory call does not take; a fresh one is built for
        // each presenter.
        LanguagePresenter_MembersInjector.injectSettingModel(instance, this.getSettingModelImp());
        return instance;
    }

    private LanguageActivity injectLanguageActivity(LanguageActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.getLanguagePresenter());
        return instance;
    }

    private static final class Builder implements LanguageComponent.Builder {
        private AppComponent appComponent;
        private LanguageContract.LanguageView view;

        public LanguageComponent build() {
            // With both fields missing, the AppComponent error wins because it is tested first.
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                throw new IllegalStateException(LanguageContract.LanguageView.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerLanguageComponent(this);
            }
        }

        public DaggerLanguageComponent.Builder view(LanguageContract.LanguageView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerLanguageComponent.Builder appComponent(AppComponent component) {
            // Rejects null right away and returns the same Builder so calls can be chained.
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
