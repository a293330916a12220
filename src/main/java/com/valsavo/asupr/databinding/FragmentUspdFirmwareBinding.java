/*
 * Gives typed access to the fragment_uspd_firmware layout's two text views, two image views,
 * upload button and root. Both inflate overloads inflate the layout and pass its root to bind,
 * which looks up the five child views in order and hands them to the private constructor. The
 * uspdFirmwareRoot field holds the root itself, the same object getRoot returns.
 */
package com.valsavo.asupr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsavo.asupr.R;

/**
 * A view binding class for the layout file named fragment_uspd_firmware.xml.
 */
public final class FragmentUspdFirmwareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Имя файла прошивки, TextView
   */
  @NonNull
  public final TextView firmwareFilenameTv;

  /**
   * Заголовок прошивки, TextView
   */
  @NonNull
  public final TextView firmwareTitle;

  /**
   * Кнопка выбора прошивки, ImageView
   */
  @NonNull
  public final ImageView pickFirmwareIv;

  /**
   * Изображение заголовка, ImageView
   */
  @NonNull
  public final ImageView titleImage;

  /**
   * Кнопка загрузки файла, Button
   */
  @NonNull
  public final Button uploadBtn;

  /**
   * Корневой контейнер окна прошивки USPD, ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout uspdFirmwareRoot;

  private FragmentUspdFirmwareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firmwareFilenameTv, @NonNull TextView firmwareTitle,
      @NonNull ImageView pickFirmwareIv, @NonNull ImageView titleImage, @NonNull Button uploadBtn,
      @NonNull ConstraintLayout uspdFirmwareRoot) {
    this.rootView = rootView;
    this.firmwareFilenameTv = firmwareFilenameTv;
    this.firmwareTitle = firmwareTitle;
    this.pickFirmwareIv = pickFirmwareIv;
    this.titleImage = titleImage;
    this.uploadBtn = uploadBtn;
    this.uspdFirmwareRoot = uspdFirmwareRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUspdFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUspdFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and returns the layout root; attaching happens below and
    // throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_uspd_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUspdFirmwareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.firmware_filename_tv;
      TextView firmwareFilenameTv = ViewBindings.findChildViewById(rootView, id);
      if (firmwareFilenameTv == null) {
        break missingId;
      }

      id = R.id.firmware_title;
      TextView firmwareTitle = ViewBindings.findChildViewById(rootView, id);
      if (firmwareTitle == null) {
        break missingId;
      }

      id = R.id.pick_firmware_iv;
      // The variable type fixes the cast, so this id must name an ImageView; another class throws
      // ClassCastException here.
      ImageView pickFirmwareIv = ViewBindings.findChildViewById(rootView, id);
      if (pickFirmwareIv == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      // This layout uses upload_btn, a different id from the uploadBtn id in
      // FragmentInnerSettingsLoadSaveConfigBinding, though both fields are named uploadBtn.
      id = R.id.upload_btn;
      Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // The root is used directly with no lookup, so this entry can never be reported missing; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout uspdFirmwareRoot = (ConstraintLayout) rootView;

      return new FragmentUspdFirmwareBinding((ConstraintLayout) rootView, firmwareFilenameTv,
          firmwareTitle, pickFirmwareIv, titleImage, uploadBtn, uspdFirmwareRoot);
    }
    // For example, if firmware_filename_tv, firmware_title and pick_firmware_iv are found but
    // title_image is not, id holds R.id.title_image and the message ends with id/title_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
