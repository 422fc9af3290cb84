/*
 * Assembles the login screen's presenter and injects it into LoginActivity. Once the Builder holds
 * an AppComponent and a LoginView, inject() creates a LoginModelImp and builds the presenter
 * through LoginPresenter_Factory with that model and the view. It then sets two fields on the
 * presenter: the error handler from the AppComponent and a new SettingModelImp. Only after both
 * are set does the presenter reach the activity, and each inject call builds all of this again.
 */
package com.elnorio.yingyufanyiguan.di.component;

import com.elnorio.yingyufanyiguan.mvp.contract.LoginContract;
import com.elnorio.yingyufanyiguan.mvp.model.LoginModelImp;
import com.elnorio.yingyufanyiguan.mvp.model.SettingModelImp;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.LoginPresenter;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.LoginPresenter_Factory;
import com.elnorio.yingyufanyiguan.mvp.presenter.activity.LoginPresenter_MembersInjector;
import com.elnorio.yingyufanyiguan.mvp.ui.activity.LoginActivity;
import com.example.core_framwork.di.component.AppComponent;
import com.example.core_framwork.view.activity.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
    private AppComponent appComponent;
    private LoginContract.LoginView view;

    private DaggerLoginComponent(DaggerLoginComponent.Builder builder) {
        this.initialize(builder);
    }

    public static LoginComponent.Builder builder() {
        return new DaggerLoginComponent.Builder();
    }

    private LoginModelImp getLoginModelImp() {
        return new LoginModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private SettingModelImp getSettingModelImp() {
        // A separate instance from the LoginModelImp; both are built from repositoryManager(), and
        // a null result throws a NullPointerException with this message.
        return new SettingModelImp(Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private LoginPresenter getLoginPresenter() {
        return this.injectLoginPresenter(LoginPresenter_Factory.newLoginPresenter(this.getLoginModelImp(), this.view));
    }

    private void initialize(DaggerLoginComponent.Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    public void inject(LoginActivity activity) {
        this.injectLoginActivity(activity);
    }

    private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
        // The error handler is set before the settings model, so a null rxErrorHandler() throws
        // here before any SettingModelImp is created.
        LoginPresenter_MembersInjector.injectMErrorHandler(instance, Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        // Built fresh for each presenter, so every login presenter gets its own settings model
        // from this component.
        LoginPresenter_MembersInjector.injectSettingModel(instance, this.getSettingModelImp());
        return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.getLoginPresenter());
        return instance;
    }

    private static final class Builder implements LoginComponent.Builder {
        private AppComponent appComponent;
        private LoginContract.LoginView view;

        public LoginComponent build() {
            // appComponent is tested before view, so a Builder with neither reports AppComponent.
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else if (this.view == null) {
                throw new IllegalStateException(LoginContract.LoginView.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerLoginComponent(this);
            }
        }

        public DaggerLoginComponent.Builder view(LoginContract.LoginView view) {
            // Null fails here, not in build().
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerLoginComponent.Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
